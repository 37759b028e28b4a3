/*
 * Asks a SOAP web service for theme app entries and turns them into OnlineTheme items for apps the
 * device does not have. Both fetch methods send the same six-property GetAppsData1 request,
 * differing in FolderName, and block on the call in the calling thread. They then parse each
 * returned entry string into a package, title and image URL. Each fetch sets packageManager before
 * isPackageInstalled reads it, and failures are caught, giving an empty or partial list.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppThemeFetcher {
    /**
     * Null until a fetch method runs; isPackageInstalled depends on it.
     */
    PackageManager packageManager;

    /**
     * True when the lookup succeeds, false on NameNotFoundException.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            this.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Returns theme items for listed apps that are not installed; currentTheme goes out as TokenId
     * and into each image path.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public ArrayList fetchThemes(Activity activity, String currentTheme) {
        this.packageManager = activity.getPackageManager();
        ArrayList themes = new ArrayList();
        // permitAll lifts StrictMode's network-on-main-thread check from API 9 on, so the blocking
        // call below may run on the main thread.
        if (AppSettings.isApi9OrHigher)
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        // Properties: credentials and package id from ServiceConfig, the themes folder, a fixed
        // CallActionName of name, and currentTheme as TokenId.
        SoapObject request = new SoapObject("GetAppsData", "GetAppsData1");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        PropertyInfo userIdInfo = new PropertyInfo();
        userIdInfo.setName("UserId");
        userIdInfo.setValue(ServiceConfig.serviceUser);
        request.addProperty(userIdInfo);
        PropertyInfo passwordInfo = new PropertyInfo();
        passwordInfo.setName("Password");
        passwordInfo.setValue(ServiceConfig.servicePassword);
        request.addProperty(passwordInfo);
        PropertyInfo packageIdInfo = new PropertyInfo();
        packageIdInfo.setName("PackageId");
        packageIdInfo.setValue(ServiceConfig.packageId);
        request.addProperty(packageIdInfo);
        PropertyInfo folderInfo = new PropertyInfo();
        folderInfo.setName("FolderName");
        folderInfo.setValue(ServiceConfig.onlineThemesFolder);
        request.addProperty(folderInfo);
        PropertyInfo actionInfo = new PropertyInfo();
        actionInfo.setName("CallActionName");
        actionInfo.setValue("name");
        request.addProperty(actionInfo);
        PropertyInfo tokenInfo = new PropertyInfo();
        tokenInfo.setName("TokenId");
        tokenInfo.setValue(currentTheme);
        request.addProperty(tokenInfo);
        envelope.setOutputSoapObject(request);
        // Set before the call, since transport.call serializes the envelope.
        envelope.dotNet = true;
        HttpTransportSE transport = new HttpTransportSE("http://apps.theme-service.example/AppDataAccessService.asmx?WSDL");
        // Transport errors are only printed; reading the response then fails and the catches below
        // return an empty list.
        try {
            transport.call("GetAppsData/GetAppsData1", envelope);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            SoapObject response = (SoapObject) envelope.getResponse();
            // An empty response still passes the check below and yields an empty list.
            String[] entries = new String[response.getPropertyCount()];
            // A single "Invalid" entry means the service rejected the request
            if (entries.length != 1 || !response.getProperty(0).toString().contains("Invalid")) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    entries[i] = response.getProperty(i).toString();
                    // Drops the extension: org.demo.racer.png gives org.demo.racer. An entry
                    // without a dot throws here, ending the loop.
                    String appPackage = entries[i].substring(0, entries[i].lastIndexOf("."));
                    // Apps already installed are skipped.
                    if (!isPackageInstalled(appPackage)) {
                        String baseName = entries[i].substring(0, entries[i].lastIndexOf("."));
                        // The title is the last segment capitalized: racer becomes Racer, shown as
                        // Racer Theme; an empty segment throws at substring(0, 1).
                        String lastPart = baseName.substring(baseName.lastIndexOf(".") + 1, baseName.length());
                        String title = lastPart.substring(0, 1).toUpperCase()
                                + lastPart.substring(1, lastPart.length());

                        // The image URL joins packageId, currentTheme, the themes folder and
                        // appPackage.png; the link opens the app's store page.
                        OnlineTheme onlineTheme = new OnlineTheme(title + " Theme",
                                "http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + currentTheme + "/" + ServiceConfig.onlineThemesFolder + "/" + appPackage + ".png",
                                "http://play.google.com/store/apps/details?id=" + appPackage);

                        themes.add(onlineTheme);
                    }
                }
                return themes;
            }
        } catch (SoapFault ignored) {
        } catch (NullPointerException e) {
            Log.e("main", "null pointer " + e);
        } catch (Exception e) {
            Log.e("main", "null pointer " + e);
        }
        // Reached on a lone Invalid reply or a caught failure, returning whatever was added before
        // it.
        return themes;
    }

    /**
     * Sends the same request against the recommended folder. Each entry also names a category and
     * is kept only if that category matches the trimmed category argument or is All/All.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public ArrayList fetchRecommendedThemes(Activity activity, String category, String currentTheme) {
        this.packageManager = activity.getPackageManager();
        ArrayList themes = new ArrayList();
        if (AppSettings.isApi9OrHigher)
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        SoapObject request = new SoapObject("GetAppsData", "GetAppsData1");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        PropertyInfo userIdInfo = new PropertyInfo();
        userIdInfo.setName("UserId");
        userIdInfo.setValue(ServiceConfig.serviceUser);
        request.addProperty(userIdInfo);
        PropertyInfo passwordInfo = new PropertyInfo();
        passwordInfo.setName("Password");
        passwordInfo.setValue(ServiceConfig.servicePassword);
        request.addProperty(passwordInfo);
        PropertyInfo packageIdInfo = new PropertyInfo();
        packageIdInfo.setName("PackageId");
        packageIdInfo.setValue(ServiceConfig.packageId);
        request.addProperty(packageIdInfo);
        PropertyInfo folderInfo = new PropertyInfo();
        folderInfo.setName("FolderName");
        // This folder name is also hard-coded in the image path below; change both together.
        folderInfo.setValue("Recommanded");
        request.addProperty(folderInfo);
        PropertyInfo actionInfo = new PropertyInfo();
        actionInfo.setName("CallActionName");
        actionInfo.setValue("name");
        request.addProperty(actionInfo);
        PropertyInfo tokenInfo = new PropertyInfo();
        tokenInfo.setName("TokenId");
        tokenInfo.setValue(currentTheme);
        request.addProperty(tokenInfo);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        HttpTransportSE transport = new HttpTransportSE("http://apps.theme-service.example/AppDataAccessService.asmx?WSDL");
        try {
            transport.call("GetAppsData/GetAppsData1", envelope);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        try {
            SoapObject response = (SoapObject) envelope.getResponse();
            String[] entries = new String[response.getPropertyCount()];
            // A single "Invalid" entry means the service rejected the request
            if (entries.length != 1 || !response.getProperty(0).toString().contains("Invalid")) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    entries[i] = response.getProperty(i).toString();
                    // Entry names have the form group_subgroup-package.extension
                    String entryName = entries[i].substring(0, entries[i].lastIndexOf("."));
                    // For Fun_Cars-org.demo.racer.png, entryName is Fun_Cars-org.demo.racer. The
                    // last hyphen is at 8 and the last underscore before it at 3, giving group
                    // Fun, subgroup Cars, category Fun/Cars and package org.demo.racer. A name
                    // missing either separator throws.
                    String group = entryName.substring(0, entryName.lastIndexOf("_", entryName.lastIndexOf("-")));
                    String subgroup = entryName.substring(entryName.lastIndexOf("_", entryName.lastIndexOf("-")) + 1, entryName.lastIndexOf("-"));
                    String entryCategory = group.trim() + "/" + subgroup;
                    String appPackage = entryName.substring(entryName.lastIndexOf("-") + 1, entryName.length());
                    if (!isPackageInstalled(appPackage)) {
                        String baseName = entries[i].substring(0, entries[i].lastIndexOf("."));
                        String lastPart = baseName.substring(baseName.lastIndexOf(".") + 1, baseName.length());
                        String title = lastPart.substring(0, 1).toUpperCase()
                                + lastPart.substring(1, lastPart.length());
                        // Only group was trimmed when building entryCategory; All/All entries
                        // match any requested category.
                        if (category.trim().equals(entryCategory) || entryCategory.equals("All/All")) {

                            // Unlike fetchThemes, the image is named after the whole entry, e.g.
                            // Fun_Cars-org.demo.racer.png.
                            OnlineTheme onlineTheme = new OnlineTheme(title + " Theme",
                                    "http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + currentTheme + "/Recommanded/" + baseName + ".png",
                                    "http://play.google.com/store/apps/details?id=" + appPackage);

                            themes.add(onlineTheme);
                        }
                    }
                }
                return themes;
            }
        } catch (SoapFault ignored) {
        } catch (NullPointerException e) {
            Log.e("main", "null pointer " + e);
        } catch (Exception e) {
            Log.e("main", "null pointer " + e);
        }
        return themes;
    }

    /**
     * Builds seven preview URLs ending m1.png to m7.png under the package's folder in the online
     * themes path; nothing is fetched.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String[] buildPreviewUrls(String packageName, String currentTheme) {
        if (AppSettings.isApi9OrHigher)
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        String[] urls;
        try {
            urls = new String[7];
            for (int i = 0; i < 7; i++) {
                urls[i] = "http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + currentTheme + '/' + ServiceConfig.onlineThemesFolder + '/' + packageName + "/m" + (i + 1) + ".png";
            }
            return urls;
        } catch (Exception e) {
            // On any exception an empty array replaces a partial one.
            urls = new String[0];
        }
        return urls;
    }
}
