// Stand-in for com.google.firebase.provider.FirebaseInitProvider (Firebase SDK): the manifest
// ContentProvider that Android creates before Application.onCreate; it hands the application
// context to FirebaseApp. (Robolectric 4.18 creates manifest providers only when one is asked
// for; FirebaseApp then finds the Application itself.) Manifest element (inside <application>):
//   <provider android:name="com.google.firebase.provider.FirebaseInitProvider"
//       android:authorities="de.calbezo.urlaubsguru.firebaseinitprovider"
//       android:exported="false" android:initOrder="100"/>
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseInitProvider extends ContentProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        if (info != null && "com.google.firebase.firebaseinitprovider".equals(info.authority)) {
            throw new IllegalStateException("Incorrect provider authority in manifest: use <applicationId>.firebaseinitprovider");
        }
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        FirebaseApp.initializeApp(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
