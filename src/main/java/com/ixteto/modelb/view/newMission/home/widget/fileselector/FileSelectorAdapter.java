/*
 * Binds a list of FileItem entries to RecyclerView rows that show an icon, the file name and, for
 * directories only, an extra indicator image. Icons come from a pluggable FileIconCreator, and
 * DefaultFileIconCreator is used when none is given. Row taps are reported as list positions to an
 * ItemClickListener. The adapter reads whatever list it holds by reference, so the owner must call
 * notifyDataSetChanged after changing that list.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

import java.io.File;
import java.util.List;

public class FileSelectorAdapter extends RecyclerView.Adapter<FileSelectorAdapter.FileSelectorViewHolder> {
    private List<FileItem> mFileItemList;
    private FileIconCreator mFileIconCreator;
    private Context mContext;
    private ItemClickListener mItemClickListener;

    FileSelectorAdapter(List<FileItem> fileItemList, Context context) {
        mFileItemList = fileItemList;
        mContext = context;
        // Starts with the default icon source so onBindViewHolder always has a creator to call.
        mFileIconCreator = new DefaultFileIconCreator(context);
    }

    @NonNull
    @Override
    public FileSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_selector, parent, false);
        return new FileSelectorViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull FileSelectorViewHolder viewHolder, int position) {
        FileItem fileItem = mFileItemList.get(position);
        viewHolder.fileIcon.setImageDrawable(mFileIconCreator.getIcon(fileItem.getFile()));
        viewHolder.filePath.setText(fileItem.getFileName());
        viewHolder.fileIn.setVisibility(fileItem.getFile().isDirectory() ? View.VISIBLE : View.GONE);

        // The lambda captures the position given at bind time, so the reported index matches the
        // list only while the owner rebinds rows after each change. With no listener set, taps do
        // nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFileItemList.size();
    }

    class FileSelectorViewHolder extends RecyclerView.ViewHolder{
        private ImageView fileIcon;
        private TextView filePath;
        private ImageView fileIn;

        FileSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            fileIcon = itemView.findViewById(R.id.file_icon);
            filePath = itemView.findViewById(R.id.file_path);
            fileIn = itemView.findViewById(R.id.iv_file_in);
        }

    }

    public interface FileIconCreator{
        Drawable getIcon(File file);
    }

    void setFileIconCreator(FileIconCreator fileIconCreator) {
        mFileIconCreator = fileIconCreator;
        // Passing null restores the default icon source instead of leaving the field empty, which
        // lets onBindViewHolder call the creator without a null check.
        if (fileIconCreator == null){
            mFileIconCreator = new DefaultFileIconCreator(mContext);
        }
    }

    public void setFileItemList(List<FileItem> fileItemList) {
        mFileItemList = fileItemList;
    }

    void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }

}
