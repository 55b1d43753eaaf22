/*
 * Opens the publish screen for the current wish, passing the fragment's wish name and miss id, and
 * asks for a result.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.jibai.activity.jibai_publish.JiBaiPublishActivity;

//发布点击事件
final class PublishClickListener implements View.OnClickListener {
    //用于跳转activity
    final JiBaiQingSuFragment fragment;

    PublishClickListener(JiBaiQingSuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent publishIntent = new Intent(fragment.getActivity(), JiBaiPublishActivity.class);
        publishIntent.putExtra("wish_name", fragment.wishName);
        publishIntent.putExtra("missid", fragment.missId);

        // Request code 1 is started from the activity, so the result returns to
        // JiBaiQingSuActivity, which forwards it to the fragment's onActivityResult.
        fragment.getActivity().startActivityForResult(publishIntent, 1);
    }
}
