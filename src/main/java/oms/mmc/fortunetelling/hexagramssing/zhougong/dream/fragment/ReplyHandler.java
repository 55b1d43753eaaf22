/*
 * Turns one reply into a pair of stored messages: the user's query and the interpreted answer. The
 * reply text in the message's obj is split into fields by DreamInterpreter, both messages are
 * saved through DreamMessageStore, the input box is cleared, and the update broadcast that
 * CommunicationFragment listens for is sent.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model.DreamMessage;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.util.DreamInterpreter;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider.DreamMessageStore;
import oms.mmc.lingji.plug.R;

final class ReplyHandler extends Handler {

    final CommunicationFragment fragment;

    ReplyHandler(CommunicationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // A null obj throws here; the catch below logs it, and nothing is stored or cleared.
            String result = msg.obj.toString();
            DreamMessage query = new DreamMessage();
            // The sender is the userName saved in the suanming preferences, falling back to the
            // dream_me string when none is stored.
            query.sender = fragment.getActivity().getSharedPreferences(
                    "suanming", Context.MODE_PRIVATE)
                    .getString("userName",
                            fragment.getActivity().getString(R.string.dream_me));
            query.timestamp = System
                    .currentTimeMillis();
            query.type = 0;
            query.content = fragment.dreamText;
            DreamMessage reply = new DreamMessage();
            reply.sender = fragment.getActivity().getString(R.string.dream_zhougong);
            reply.timestamp = System.currentTimeMillis();
            reply.type = 1;
            // The reply also keeps the dream text as its content, with the interpreted parts in
            // separate fields.
            reply.content = fragment.dreamText;
            if (result != null) {
                reply.subject = DreamInterpreter.extractSubject(result);
                reply.analysis = DreamInterpreter.extractAnalysis(result);
                reply.omen = DreamInterpreter.extractOmen(result);
                reply.outcome = DreamInterpreter.extractOutcome(result);
                reply.remedy = DreamInterpreter.extractRemedy(result);
                reply.warning = DreamInterpreter.extractWarning(result);
                reply.lucky = DreamInterpreter.extractLucky(result);
                reply.unlucky = DreamInterpreter.extractUnlucky(result);
                reply.notes = DreamInterpreter.extractNotes(result);
            }
            // The query is saved before the reply and its timestamp was taken first, so the pair
            // keeps its order.
            DreamMessageStore.saveMessage(fragment.getActivity(), query);
            DreamMessageStore.saveMessage(fragment.getActivity(), reply);
            fragment.inputEditText.setText("");
            fragment.getActivity().sendBroadcast(
                    new Intent(
                            "oms.mmc.app.dream.message.update.action"));

        } catch (Exception e) {
            Log.e("ReplyHandler", "Failed to store dream reply", e);
        }

    }
}
