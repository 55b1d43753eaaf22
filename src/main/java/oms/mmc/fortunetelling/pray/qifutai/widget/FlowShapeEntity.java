package oms.mmc.fortunetelling.pray.qifutai.widget;

import android.view.View;

import oms.mmc.fu.view.ShapeEntity;

/**
 * A spark rising over the lamp: it starts at x (pixels from the left) and rises speed pixels a
 * frame, its size taken from the lamp frame's width.
 */
public class FlowShapeEntity extends ShapeEntity {

    public FlowShapeEntity(double x, float speed, View frame) {
        super((float) x, speed);
        if (frame.getWidth() > 0) {
            radius = frame.getWidth() / 40f + 2f;
        }
    }
}
