/*
 * Shows a scrolling list of text lines that arrive through DspRFManager2's remote-write-log
 * listener, with one button that hides the list and one that pauses auto-scroll. onViewCreated
 * wires both buttons, builds an inline adapter over debugMsgs and registers the fragment as the
 * listener, and onDestroyView unregisters it. Each onSuccess call moves to the UI thread, appends
 * the line, inserts its row and, while isScrolling is true, scrolls to it.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

import java.util.ArrayList;

public class ImageTransmissionDebugFragment extends Fragment implements CallbackWithOneParam<String> {

    private Button gone;
    private Button scroll;
    private RecyclerView debugMsg;
    private final String TAG = "ImageTransmissionDebugFragment";
    /**
     * Backing list for the adapter: lines are only appended, never removed, and only from the
     * UI-thread runnable in onSuccess.
     */
    private final ArrayList<String> debugMsgs = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_debug, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        debugMsg = view.findViewById(R.id.debug_msg);
        gone = view.findViewById(R.id.gone);
        // Toggles between VISIBLE and INVISIBLE; INVISIBLE keeps the list's layout space, and the
        // button label is switched to the opposite action.
        gone.setOnClickListener(v -> {
            if (debugMsg.getVisibility() == View.VISIBLE) {
                debugMsg.setVisibility(View.INVISIBLE);
                gone.setText("显示");
            } else {
                debugMsg.setVisibility(View.VISIBLE);
                gone.setText("隐藏");
            }
        });

        scroll = view.findViewById(R.id.scroll);
        scroll.setOnClickListener(v -> {
            // isScrolling starts true, so new lines follow the tail until the first tap; pausing
            // only stops the jump, and lines keep being appended.
            isScrolling = !isScrolling;
            if (isScrolling) {
                scroll.setText("暂停");
            } else {
                scroll.setText("滚动");
            }
        });

        // Kept in a field because onSuccess must call notifyItemInserted on this adapter.
        debugMsg.setAdapter(adapter = new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_msg, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                holder.msg.setText(debugMsgs.get(position));
            }

            @Override
            public int getItemCount() {
                return debugMsgs.size();
            }
        });
        // Registered under TAG, the same key onDestroyView removes, so the listener lasts only as
        // long as the view.
        DspRFManager2.getInstance().addRemoteWriteLogListener(TAG,this);
    }

    private RecyclerView.Adapter<ItemHolder> adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DspRFManager2.getInstance().removeRemoteWriteLogListener(TAG);
    }

    private boolean isScrolling = true;

    @Override
    public void onSuccess(String data) {
        // The list and the adapter are changed only on the UI thread, the thread RecyclerView
        // binds rows on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                debugMsgs.add(data);
                // The new line's index is size minus one; with two lines already stored, the third
                // is inserted at position 2.
                adapter.notifyItemInserted(debugMsgs.size() - 1);
                if (isScrolling) {
                    debugMsg.scrollToPosition(debugMsgs.size() - 1);
                }
            }
        });
    }

    @Override
    public void onFailure(IxtetoError error) {

    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView msg;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.msg);
        }
    }
}
