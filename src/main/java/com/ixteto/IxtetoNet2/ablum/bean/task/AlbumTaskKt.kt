/*
 * Task type ids returned by each album task's taskType.
 */
package com.ixteto.IxtetoNet2.ablum.bean.task

/**
 * 获取文件列表
 */
const val TASK_ALBUM_GET_FILE_INFO = 100

/**
 * 删除文件列表
 */
const val TASK_ALBUM_DELETE_FILE = 101

const val TASK_ALBUM_DOWNLOAD_FILE = 102
