/*
 * Lists RTK accounts as cards that show user name, host, port and mount, each with a delete icon.
 * setNewData copies the given accounts into the adapter's own list and refreshes every row.
 * setCurrentAccount picks the account that gets the selected background, matched with equals when
 * a row is bound. Taps on a card and on its delete icon both go to one listener, which receives
 * the account object.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.RTKAccount;

import java.util.ArrayList;
import java.util.List;

public class RTKAccountAdapter extends RecyclerView.Adapter<RTKAccountAdapter.RTKHolder> {
    /**
     * The adapter's own list, refilled by setNewData. Later changes to the caller's list do not
     * show up here until setNewData is called again.
     */
    private final List<RTKAccount> mRTKAccount = new ArrayList<>();
    private RTKAccount mCurrentAccount;
    private OnItemClickListener mOnItemClickListener;

    public void setNewData(List<RTKAccount> data) {
        mRTKAccount.clear();
        // A null or empty argument leaves the list empty. The notify still runs, so old rows are
        // cleared.
        if (data != null && data.size() > 0)
            mRTKAccount.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows by itself, so the new highlight appears only on the next bind, for
     * example after setNewData. A null value means no row matches.
     */
    public void setCurrentAccount(RTKAccount currentAccount) {
        mCurrentAccount = currentAccount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RTKHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RTKHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rtk_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RTKHolder holder, int position) {
        RTKAccount account = mRTKAccount.get(position);
        holder.account.setText(account.getUserName());
        holder.host.setText(account.getHost());
        holder.port.setText(account.getPort());
        holder.mount.setText(account.getMount());
        // Card taps report the account at the position captured when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(mRTKAccount.get(position));
        });
        holder.delete.setOnClickListener(view -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onDeleteClick(mRTKAccount.get(position));
        });
        // Both branches set a background because holders are recycled. Without the else branch, a
        // reused holder would keep the selected look of a previous account.
        if (account.equals(mCurrentAccount))
            holder.layoutBg.setBackgroundResource(R.drawable.bg_rtk_account_select);
        else holder.layoutBg.setBackgroundResource(R.drawable.bg_rtk_account);
    }

    @Override
    public int getItemCount() {
        return mRTKAccount.size();
    }

    /**
     * Looks up the six child views once per holder, so binding only sets text, backgrounds and
     * listeners.
     */
    protected static class RTKHolder extends RecyclerView.ViewHolder {
        final TextView account;
        final TextView host;
        final TextView port;
        final TextView mount;
        final ConstraintLayout layoutBg;
        final ImageView delete;

        public RTKHolder(@NonNull View itemView) {
            super(itemView);
            account = itemView.findViewById(R.id.account);
            host = itemView.findViewById(R.id.host);
            port = itemView.findViewById(R.id.port);
            mount = itemView.findViewById(R.id.mount);
            layoutBg = itemView.findViewById(R.id.layout_bg);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Row taps call onItemClick and delete-icon taps call onDeleteClick, each with the account of
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(RTKAccount account);

        void onDeleteClick(RTKAccount account);
    }
}
