/*
 * Displays a certification PDF from the app's assets, choosing the file by device model, UI
 * language and device type. onCreateView inflates and binds the view and sets isOnCreate. The next
 * onResume builds the file name and starts loading only once, so later resumes keep the open
 * document. The PDF viewer reports page changes, load completion and page errors back to this
 * fragment, whose handlers do nothing.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public class CertMaskSettingFragment extends AircraftSettingBaseFragment<AircraftSettingPresenter.AircraftSettingRequest>
        implements AircraftSettingPresenter.AircraftSettingUi , OnViewChangedListener
        , OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener
{

    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Zero-based page shown first when loading. It stays 0 because onPageChanged does not update
     * it.
     */
    private Integer pageNumber = 0;
    /**
     * True only between view creation and the first resume that follows it.
     */
    private boolean isOnCreate;
    private String pdfFileName;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_general_cert_mask, container, false);
        unbinder = ButterKnife.bind(this, view);
        isOnCreate = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isOnCreate) {
            isOnCreate = false;
            initView();
            setListeners();
        }
    }

    private void initView() {


        // Builds the name from parts: mask, then 64 if isAdvance64, then _CN or _EN, then _kx.pdf
        // or .pdf. A 64 device in Chinese that is not WiMax gets mask64_CN.pdf, while a non-64
        // WiMax device in English gets mask_EN_kx.pdf.
        StringBuilder builder = new StringBuilder("mask");
        if (DeviceTypeManager.getInstance().isAdvance64()) {
            builder.append("64");
        }

        String lang = getResources().getConfiguration().locale.getLanguage();
        // Only the language code zh picks _CN; every other language falls back to _EN.
        if (lang.equalsIgnoreCase("zh")) {
            builder.append("_CN");
        } else {
            builder.append("_EN");
        }

        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            builder.append("_kx.pdf");
        } else {
            builder.append(".pdf");
        }

        pdfFileName = builder.toString();
        IxtetoLog.debug_i(TAG, "pdfFileName -> " + pdfFileName);

        displayFromAsset(pdfFileName);
    }

    private void displayFromAsset(String assetFilename) {
        pdfFileName = assetFilename;

        // Loads from the assets folder starting at pageNumber, with spacing 10 between pages and
        // pages fitted to both width and height. This fragment receives the page-change, load and
        // error events.
        pdfView.fromAsset(pdfFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(10)
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers destruction before onCreateView ran; unbinding happens here rather
        // than in onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setListeners() {

    }

    @Override
    public void onViewChanged(HasViews hasViews) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Load completion and page errors are received but not acted on, so a failed load is not
     * reported by this fragment.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
