/*
 * Wraps an inflated layout with two text labels and an image. setContent fills both labels from a
 * two-entry list. setContentEvo shows a single label, hides the second label and removes the
 * image. Lists of the wrong size leave the text unchanged.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.List;

public class RemoteControllerView extends FrameLayout {

    private IxtetoTextView tvRemoteB;
    private IxtetoTextView tvRemoteA;

    private ImageView imageRmoteB;

    public RemoteControllerView(Context context) {
        super(context);
        initView(context);
    }

    public RemoteControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RemoteControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View remoteControllView = LayoutInflater.from(context).inflate(R.layout.mission_guidance_remote_controller_content, null);
        imageRmoteB = remoteControllView.findViewById(R.id.iv_remote_b);
        tvRemoteA = remoteControllView.findViewById(R.id.tv_remote_a);
        tvRemoteB = remoteControllView.findViewById(R.id.tv_remote_b);
        addView(remoteControllView);
    }

    public void setContent(List<String> data) {
        if (data.size() == 2) {
            tvRemoteA.setText(data.get(0));
            tvRemoteB.setText(data.get(1));
        }
    }

    /**
     * Label B becomes INVISIBLE, so it keeps its space, and only when the list has exactly one
     * entry. The image is set to GONE on every call, whatever the list size. The null check covers
     * a layout that has no view with that id, since findViewById then returns null.
     */
    public void setContentEvo(List<String> data) {
        if (data.size() == 1) {
            tvRemoteA.setText(data.get(0));
            tvRemoteB.setVisibility(INVISIBLE);
        }
        if (imageRmoteB != null) {
            imageRmoteB.setVisibility(GONE);
        }
    }
}
