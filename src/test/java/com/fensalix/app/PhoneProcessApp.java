package com.fensalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;

/**
 * The host's part of a process start (robolectric.properties names it as the application): a
 * phone creates the manifest's content providers, among them the SDKs' start-up providers, before
 * Application.onCreate, while Robolectric creates them after it. This runs them first, then App.
 * The manifest's permissions are normal ones, which a phone grants at install. Binding one of the
 * manifest's services creates it on the main thread and hands its onBind binder over, as a phone does (Robolectric
 * would hand a null binder).
 */
public class PhoneProcessApp extends App {
    @Override
    public void onCreate() {
        try {
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance())
                        .attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        ComponentName component = service.getComponent();
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return super.bindService(service, connection, flags);
        }
        if (getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        Class<? extends Service> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(component,
                Robolectric.buildService(type, service).create().get().onBind(service)));
        return true;
    }
}
