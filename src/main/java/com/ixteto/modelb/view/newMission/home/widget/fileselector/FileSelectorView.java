/*
 * Shows a browsable file tree inside a FrameLayout. updateCurrentDirectory lists a directory
 * through an optional FileFilter, sorts the entries and refreshes the adapter, which reads this
 * same list instance. Tapping a directory descends into it, tapping a file hands it to
 * FileSelectorListener, and the back button climbs to the parent. The first directory shown
 * becomes the top level, where the back button is hidden. The header path is kept as text in
 * mCurShowPath, apart from the real File, so each descent appends a segment and each back press
 * removes the last one.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSelectorView extends FrameLayout {
    private FileSelectorAdapter mFileSelectorAdapter;

    private Context mContext;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FileItem> mFileItemList = new ArrayList<>();

    private Comparator<FileItem> mDefaultComparator;
    //定义文件浏览器操作接口
    private FileSelectorListener mFileSelectorListener;
    //当前显示資料夾中的檔案
    private File mCurrentFile;
    //文件过滤器
    private FileFilter mFileFilter;
    private RecyclerView mRecyclerView;
    private Comparator<FileItem> comparator;

    //提示文件空
    private RelativeLayout mEmpty;
    //返回上一层
    private ImageView mBack;
    //返回上一层的分割线
    private View mLine;
    //当前的文件路径
    private TextView mFilePath;
    private String tempPath; //顶层显示的自定义路径
    private File topFile; //當前的顶层
    private String mCurShowPath; //当前展示的路徑

    public FileSelectorView(Context context) {
        this(context,null);
    }

    public FileSelectorView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FileSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.file_selector_view,this,true);

        initSubView(rootView);
        mDefaultComparator =  new FolderFirstComparator();
        comparator = mDefaultComparator;
    }



    public void updateCurrentDirectory(File file){
        this.mCurrentFile = file;
        mFileItemList.clear();
        mEmpty.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        // Compares by path string, so returning to the first directory shown hides the back button
        // again.
        if (topFile != null && topFile.getPath().equals(file.getPath())){ //回到顶层
            showBack(false);
        }
        //首次设置顶层
        if (topFile == null){
            topFile = file;
            // The header label is chosen only once, when the top level is first set, so
            // setTopTempPath must be called before the first directory is shown for a custom label
            // to take effect.
            if (TextUtils.isEmpty(tempPath)){
                mCurShowPath = mContext.getString(R.string.kml_file_root_path);
            } else { //传入的自定义路径
                mCurShowPath = tempPath;
            }
            showBack(false);
        }
        // listFiles returns null when the path is not a readable directory. That case and an empty
        // result both show the empty-state layout instead of the list.
        File [] fileArray = file.listFiles(this.mFileFilter);
        if (fileArray == null || fileArray.length == 0){
            mEmpty.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            // The list was already cleared above, so the adapter is still notified in order to
            // drop the old rows.
            if (mFileSelectorAdapter != null){
                mFileSelectorAdapter.notifyDataSetChanged();
            }
            return;
        }
        for (File f: fileArray){
            this.mFileItemList.add(new FileItem(f));
        }

        //对list进行排序
        Collections.sort(mFileItemList,comparator);

        if (mFileSelectorAdapter != null){
            mFileSelectorAdapter.notifyDataSetChanged();
        }
    }

    private void showBack(boolean isShow){
        mBack.setVisibility(isShow ? VISIBLE:GONE);
        mLine.setVisibility(isShow ? VISIBLE:GONE);
        mFilePath.setText(mCurShowPath);
    }

    public void setTopTempPath(String tempPath){
        this.tempPath = tempPath;
    }

    private void initSubView(View rootView) {
        ImageView cancelBtn = rootView.findViewById(R.id.iv_cancel);
        mEmpty = rootView.findViewById(R.id.rl_empty);
        mBack = rootView.findViewById(R.id.iv_back);
        mLine = rootView.findViewById(R.id.v_line);
        mFilePath = rootView.findViewById(R.id.tv_file_path);

        cancelBtn.setOnClickListener(v -> {
            if (mFileSelectorListener != null){
                mFileSelectorListener.onCancelBtnClick();
            }
        });

        mBack.setOnClickListener(v->{
            // The text path is trimmed before updateCurrentDirectory runs, because at the top
            // level that call's showBack(false) writes mCurShowPath to the header. For example, a
            // label such as X/a becomes X.
            mCurShowPath = mCurShowPath.substring(0,mCurShowPath.lastIndexOf("/"));
            updateCurrentDirectory(mCurrentFile.getParentFile());
            mFilePath.setText(mCurShowPath);
        });


        mRecyclerView = rootView.findViewById(R.id.select_file_recycler);

        initRecyclerView();
    }


    private void initRecyclerView(){
        mFileSelectorAdapter = new FileSelectorAdapter(mFileItemList,getContext());
        mFileSelectorAdapter.setItemClickListener(position -> {
            // Guards against a position captured at an earlier bind that now points past the end
            // of the refilled list.
            if (position < mFileItemList.size()) {
                FileItem fileItem = mFileItemList.get(position);
                if (fileItem.getFile().isDirectory()) {
                    updateCurrentDirectory(fileItem.getFile());
                    // Appended after updateCurrentDirectory and before showBack(true) so the
                    // header shows the new segment; for example, a label X becomes X/name.
                    mCurShowPath += "/" + fileItem.getFileName();
                    showBack(true);
                } else {
                    if (mFileSelectorListener != null) {
                        mFileSelectorListener.onFileSelected(fileItem.getFile());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mFileSelectorAdapter);
    }




    public void setFileIconCreator(FileSelectorAdapter.FileIconCreator fileIconCreator) {
        if (mFileSelectorAdapter != null){
            mFileSelectorAdapter.setFileIconCreator(fileIconCreator);
        }
    }

    public void setCurrentDirectoryAndFilter(File dir, FileFilter filter) {
        this.mFileFilter = filter;
        // The filter is stored even when dir is not a directory, in which case nothing is listed
        // and the view keeps its current contents.
        if (dir.isDirectory()){
            updateCurrentDirectory(dir);
        }
    }

    public void setFileSelectorListener(FileSelectorListener fileSelectorListener) {
        mFileSelectorListener = fileSelectorListener;
    }


    public interface FileSelectorListener {
        void onCancelBtnClick();

        void onFileSelected(File file);
    }

    /**
     * Orders entries with a null file first, then directories before regular files, and sorts each
     * group by name with String.compareTo. That comparison is case-sensitive, so B sorts before a.
     * An entry that is neither a directory nor a file, such as a path that no longer exists,
     * compares as equal when it is the first argument.
     */
    public static class FolderFirstComparator implements Comparator<FileItem>{
        @Override
        public int compare(FileItem o1, FileItem o2) {
            if (o1.getFile() == null) return -1;
            if (o2.getFile() == null) return 1;

            if (o1.getFile().isDirectory()){
                if (o2.getFile().isDirectory()){
                    return o1.getFile().getName().compareTo(o2.getFile().getName());
                }
                return -1;
            }

            if (o1.getFile().isFile()){
                if (o2.getFile().isDirectory()){
                    return 1;
                }
               return o1.getFile().getName().compareTo(o2.getFile().getName());
            }
            return 0;
        }
    }
}
