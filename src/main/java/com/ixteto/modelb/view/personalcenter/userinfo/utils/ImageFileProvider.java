package com.ixteto.modelb.view.personalcenter.userinfo.utils;

import androidx.core.content.FileProvider;

/**
 * 拍照FileProvider
 */
public class ImageFileProvider extends FileProvider {

}
