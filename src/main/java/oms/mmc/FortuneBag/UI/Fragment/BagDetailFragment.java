/*
 * Inflates one bag-detail card and fills its image and text from the fragment's arguments, keeping
 * no state of its own.
 */
package oms.mmc.FortuneBag.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/** One style of a bag: its image (argument bagImageImageId) and text (argument bagMessages). */
public class BagDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fortunebag_item_bag_detail, container, false);
        // The arguments must be set before the view is made, since a null Bundle would throw on
        // the next line; a missing bagImageImageId reads as 0.
        Bundle args = getArguments();
        ((ImageView) view.findViewById(R.id.bag_detail_image)).setImageResource(args.getInt("bagImageImageId"));
        ((TextView) view.findViewById(R.id.bag_detail_message)).setText(args.getString("bagMessages"));
        return view;
    }
}
