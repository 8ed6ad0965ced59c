/*
 * Upload states saved in LogEntity.uploadStatus and filtered on by the DAO's status queries.
 */
package ai.evtalix.airmesh_sdk_android.services.room.entities

enum class UploadStatus {
    NOT_READY,
    UPLOAD_FAILED,
    READY_TO_UPLOAD
}
