package com.ixteto.common.camera.media;

public class VideoSum {

}
