package oms.mmc.lingqian.guide;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * One end of the action bus of a {@link DrawManager}: every ActionManager made on the same engine
 * hears what the others send (not its own), through its listener if one is set.
 */
public class ActionManager {
	private static final Map<DrawManager, List<ActionManager>> BUSES = new WeakHashMap<DrawManager, List<ActionManager>>();
	private final List<ActionManager> bus;
	private ActionListener listener;

	public ActionManager(DrawManager manager) {
		synchronized (BUSES) {
			List<ActionManager> list = BUSES.get(manager);
			if (list == null) {
				list = new ArrayList<ActionManager>();
				BUSES.put(manager, list);
			}
			list.add(this);
			bus = list;
		}
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public void sendAction(String action, Bundle data) {
		List<ActionManager> others;
		synchronized (BUSES) {
			others = new ArrayList<ActionManager>(bus);
		}
		for (ActionManager other : others) {
			if (other != this && other.listener != null) {
				other.listener.onAction(action, data);
			}
		}
	}
}
