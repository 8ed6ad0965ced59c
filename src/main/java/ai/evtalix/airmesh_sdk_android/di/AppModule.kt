package ai.evtalix.airmesh_sdk_android.di

import ai.evtalix.airmesh_sdk_android.managers.file.directory.AirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.directory.IAirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.factory.ILogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.factory.LogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.worker.ILogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.managers.file.worker.LogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.managers.location.ILocationManager
import ai.evtalix.airmesh_sdk_android.managers.location.LocationManager
import ai.evtalix.airmesh_sdk_android.managers.offline.IOfflineUploadManager
import ai.evtalix.airmesh_sdk_android.managers.offline.OfflineUploadManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.IPusherManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.PusherManager
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.LogUploadRepository
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.NetworkService
import ai.evtalix.airmesh_sdk_android.services.room.database.AirMeshDatabase
import ai.evtalix.airmesh_sdk_android.services.service.AirMeshSessionService
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService

import androidx.room.Room

import com.google.gson.Gson

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * System property that points the SDK at another AirMesh API, e.g. http://127.0.0.1:8080/.
 */
const val AIRMESH_BASE_URL_PROPERTY = "airmesh.base_url"

/** Placeholder: the AirMesh API address is not part of this tree. */
private const val DEFAULT_AIRMESH_BASE_URL = "https://airmesh.invalid/"

/**
 * Everything the facade and the KoinComponents inject. All are singletons, so the session, the
 * network state and the database are shared by every part of the SDK. Built anew for each Koin
 * start, so a restarted Koin holds no instance of the one before.
 */
val appModule get() = module {
    single { Gson() }

    single<AirMeshApiService> {
        Retrofit.Builder()
            .baseUrl(System.getProperty(AIRMESH_BASE_URL_PROPERTY, DEFAULT_AIRMESH_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
            .create(AirMeshApiService::class.java)
    }

    single {
        Room.databaseBuilder(androidContext(), AirMeshDatabase::class.java, AirMeshDatabase.DATABASE_NAME)
            .build()
    }
    single { get<AirMeshDatabase>().logEntityDao() }

    single<IAirMeshSessionService> { AirMeshSessionService() }
    single<INetworkService> { NetworkService(androidContext(), get()) }
    single<IAirMeshDirectoryManager> { AirMeshDirectoryManager() }
    single<ILogManagerFactory> { LogManagerFactory() }
    single<ILogWorkManagerHandler> { LogWorkManagerHandler() }
    single<ILogUploadRepository> { LogUploadRepository() }
    single<IPusherManager> { PusherManager() }
    single<ILocationManager> { LocationManager() }
    single<IOfflineUploadManager> { OfflineUploadManager() }
}
