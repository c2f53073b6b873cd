/*
 * Static helpers that resolve app storage folders through Context and Environment, create them,
 * and copy, delete, read or write files with java.io streams. Most path getters end their result
 * with File.separator so callers can append a file name directly, and the write methods join
 * folderPath and filePath with plain concatenation, so folderPath must already end in a separator.
 * Recursive copy and delete walk directory trees by listing names and calling themselves for each
 * subdirectory. The class keeps no state beyond its constant folder names, so methods can be
 * called in any order.
 */
package com.lanbera.neuro.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.utils.MD5Utils;
import com.lanbera.neuro.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class FileManager {

    /**
     * Subfolder name that getCrashFolderPath appends under the chosen files root.
     */
    public static final String CRASH_DIR = "crash";
    /**
     * Subfolder name that getPortraitDirPath appends under the chosen files root.
     */
    public static final String USER_PORTRAIT_DIR = "portrait";

    public static final String PORTRAIT_ASSETS_PATH = "file:///android_asset/portrait/";

    /**
     * Returns the external files root without a trailing separator, unlike
     * getAppExternalFilesPath, so callers must add one before appending a name.
     */
    public static String getApplicationFolderPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    public static boolean isSDCardAvailable() {
        String state = Environment.getExternalStorageState();

        // Only the read-write MEDIA_MOUNTED state counts; a read-only mount or a missing card both
        // give false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static boolean isFileExist(String path) {
        // Any exception, such as the NullPointerException that new File(null) throws, is turned
        // into false instead of reaching the caller.
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * 获取文件目录
     *
     * @param context
     * @param renew   读取文件目录下子文件夹
     * @return
     */
    public static String getAppFileDir(Context context, String renew) {
        // Builds files root plus optional subfolder, e.g. renew "logs" gives ".../files/logs/",
        // with a trailing separator for appending file names.
        StringBuilder cacheDir = new StringBuilder();
        cacheDir.append(getAppFilesPath(context));
        // A null or empty renew leaves the files root itself as the target.
        if (!TextUtils.isEmpty(renew)) {
            cacheDir.append(renew);
            cacheDir.append(File.separator);
        }

        String path = cacheDir.toString();
        // Returns null rather than the path when the folder neither exists nor can be made.
        if (createDirs(path)) {
            return path;
        }

        return null;
    }

    /**
     * 获得不管是sd卡还是手机存储的路径
     *
     * @param context 上下文
     * @param folder  文件夹名
     * @return 路径
     */
    public static String getExternalAppFilePath(Context context, String folder) {
        // Stays empty if an exception occurs, so callers get "" rather than null on failure.
        String path = "";
        try {
            // From API 19 the app-specific external folder is used, with folder passed as its type
            // argument; older versions join folder onto the shared external storage root.
            if (Build.VERSION.SDK_INT >= 19) {
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    path = context.getExternalFilesDir(folder).getAbsolutePath()
                            + File.separator;
                } else {
                    // Without mounted external storage the folder is placed under internal
                    // filesDir, e.g. ".../files/images/".
                    path = context.getFilesDir() + File.separator + folder
                            + File.separator;
                }

            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath()
                            + File.separator + folder + File.separator;
                } else {
                    path = context.getFilesDir() + File.separator + folder
                            + File.separator;
                }
            }

            // The result of createDirs is ignored, so the path is returned even when the folder
            // could not be made.
            createDirs(path);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return path;
    }

    /**
     * Creates only the parent of path, so path is expected to name a file, e.g. "/a/b/c.txt" makes
     * "/a/b".
     */
    public static void checkAndMakeDir(String path) {
        File dirFile = new File(path);
        File parentDirFile = dirFile.getParentFile();
        if (!parentDirFile.exists()) {
            parentDirFile.mkdirs();
        }
    }

    public static String getAppExternalFilesPath(Context context) {
        StringBuilder builder = new StringBuilder();
        // Unlike getApplicationFolderPath, a separator is appended here.
        builder.append(context.getExternalFilesDir(null).getAbsolutePath());
        builder.append(File.separator);
        return builder.toString();
    }

    public static String getAppFilesPath(Context context) {
        File filesDir = context.getFilesDir();
        // A null filesDir propagates as a null path.
        if (filesDir == null) {
            return null;

        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(filesDir.getAbsolutePath());
            builder.append(File.separator);
            return builder.toString();
        }
    }

    /**
     * 获取Cache's 的目录，优先在 sdcard
     *
     * @param dir 参数,存放缓存的子目录的名字
     * @return
     */
    public static String getAppCacheDir(Context context, String dir) {

        StringBuilder builder;
        // External cache is preferred whenever the card is mounted; otherwise the internal cache
        // folder is used.
        if (isSDCardAvailable()) {
            builder = getAppExternalCachePath(context);

        } else {
            builder = getAppCachePath(context);
        }

        // Either cache getter returns null when Android gives no folder, and that null is passed
        // on.
        if (builder == null) {
            return null;
        }

        // With dir "img" the result is e.g. ".../cache/img/"; a null or empty dir targets the
        // cache root.
        if (!TextUtils.isEmpty(dir)) {
            builder.append(dir);
            builder.append(File.separator);
        }

        String path = builder.toString();
        if (createDirs(path)) {
            return path;
        }
        return null;
    }

    /**
     * Returns a StringBuilder ending in a separator so getAppCacheDir can keep appending a
     * subfolder.
     */
    public static StringBuilder getAppExternalCachePath(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(externalCacheDir.getAbsolutePath());
        builder.append(File.separator);
        return builder;
    }

    /**
     * Internal counterpart of getAppExternalCachePath, with the same trailing separator and null
     * result.
     */
    public static StringBuilder getAppCachePath(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(cacheDir.getAbsolutePath());
        builder.append(File.separator);
        return builder;
    }

    /**
     * 创建目录
     *
     * @param path 参数,作为文件夹的路径
     * @return 是都创建成功
     */
    public static boolean createDirs(String path) {
        File dirFile = new File(path);
        // A regular file already at path makes mkdirs fail and this returns false; an existing
        // directory returns true with no work.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return dirFile.mkdirs();
        }
        return true;
    }

    /**
     * 获取记录crash的文件夹路径
     */
    public static String getCrashFolderPath(Context mContext) {
        // External storage is chosen when mounted or when it is not removable, i.e. built-in
        // emulated storage; the folder is only named here, not created.
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return mContext.getExternalFilesDir(null).getAbsolutePath() +
                    File.separator +
                    FileManager.CRASH_DIR +
                    File.separator;
        } else {
            return mContext.getFilesDir().getAbsolutePath() + File.separator +
                    FileManager.CRASH_DIR + File.separator;
        }
    }


    /**
     * 默认头像文件夹
     */
    public static String getPortraitDirPath(Context mContext) {
        // Same storage choice as getCrashFolderPath, with the portrait subfolder; the folder is
        // not created here.
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return mContext.getExternalFilesDir(null).getAbsolutePath() +
                    File.separator +
                    FileManager.USER_PORTRAIT_DIR +
                    File.separator;
        } else {
            return mContext.getFilesDir().getAbsolutePath() + File.separator +
                    FileManager.USER_PORTRAIT_DIR + File.separator;
        }
    }

    public static void copyAssetsFiles2SD(Context mContext, String fomAssetsPath, String toSdPath) {
        try {
            String sourcePath = fomAssetsPath;
            // list returns an empty array both for a plain file and for an empty asset folder, so
            // an empty folder falls into the file branch, its open fails and the exception is only
            // printed.
            String[] fileNames = mContext.getAssets().list(fomAssetsPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(toSdPath);
                // Creating the target folder here means deeper recursive calls for files already
                // have their parent folder.
                file.mkdirs();//如果文件夹不存在，则递归

                for (String fileName : fileNames) {
                    // Asset paths always use "/" as separator, e.g. "portrait" plus "a.png" gives
                    // "portrait/a.png".
                    copyAssetsFiles2SD(mContext, fomAssetsPath + "/" + fileName, toSdPath + "/" + fileName);
                }
            } else {//如果是文件
                InputStream inputStream = mContext.getAssets().open(sourcePath);
                // An empty folderPath makes toSdPath the full target file; writeInputStreamToFile
                // closes the asset stream when done.
                writeInputStreamToFile(inputStream, "", toSdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 复制文件夹中的所有内容到目的目录
     *
     * @param srcFolderPath
     * @param desFolderPath
     * @return
     */
    public static boolean copyAllFiles2NewPath(String srcFolderPath, String desFolderPath) {
        // Returns false when the source is missing or not a directory, when the target cannot be
        // made, or when any file copy throws.
        Timber.d("srcFolderPath : " + srcFolderPath + " \ndesFolderPath : " + desFolderPath);
        boolean result = false;
        File file = new File(srcFolderPath);
        if (!file.exists()) {
            Timber.i("不存在");
            return result;
        }
        //判断是否为目录
        if (!file.isDirectory()) {
            Timber.i("不是目录");
            return result;
        }

        File desFolder = new File(desFolderPath);
        result = true;
        //判断目的目录是否存在
        if (!desFolder.exists()) {
            // result starts true so an existing target folder counts as success; only a failed
            // mkdirs stops the copy.
            result = desFolder.mkdirs();
        }
        if (!result) {
            return result;
        }

        //获取所有文件列表
        String[] fileList = file.list();

        Timber.d(new Gson().toJson(fileList));
        //供下面的文件目录重组使用
        File srcFile;
        File desFile;

        //循环复制文件到目的目录
        try {
            for (int i = 0; i < fileList.length; i++) {
                // Checking for a trailing separator avoids doubled separators when joining each
                // child name.
                if (srcFolderPath.endsWith(File.separator)) {
                    srcFile = new File(srcFolderPath + fileList[i]);
                } else {
                    srcFile = new File(srcFolderPath + File.separator + fileList[i]);
                }
                if (desFolderPath.endsWith(File.separator)) {
                    desFile = new File(desFolderPath + fileList[i]);
                } else {
                    desFile = new File(desFolderPath + File.separator + fileList[i]);
                }
                if (srcFile.isFile()) {
                    // A failing file copy throws into the catch below, which aborts the remaining
                    // entries and returns false.
                    copyFile(srcFile, desFile);
                }
                //如果是子目录的话，递归调用方法
                if (srcFile.isDirectory()) {
                    // Subfolder results are ANDed in, so one failed subtree makes the whole result
                    // false while the loop still copies the other entries.
                    result &= copyAllFiles2NewPath(srcFile.getAbsolutePath(), desFile.getAbsolutePath());
                }

            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
            e.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * 拷贝一个文件到另一个文件夹
     *
     * @param srcFilePath
     * @param desFilePath
     * @throws Exception
     */
    public static void copyFile(String srcFilePath, String desFilePath) throws Exception {
        Timber.d("srcFilePath : " + srcFilePath + " \ndesFilePath : " + desFilePath);
        File srcFile = new File(srcFilePath);
        // A missing source returns quietly without throwing, so callers cannot tell it apart from
        // success.
        if (!srcFile.exists()) {
            Timber.d("srcFilePath 不存在:" + srcFilePath);
            return;
        }

        File desFile = new File(desFilePath);
        if (!desFile.exists()) {
            // Parent folders are created first because createNewFile fails when the parent does
            // not exist.
            if (desFile.getParentFile() != null && !desFile.getParentFile().exists()) {
                desFile.getParentFile().mkdirs();
            }
            // If the empty target file cannot be created, the copy is skipped without an
            // exception.
            if (!desFile.createNewFile()) {
                Timber.d("desFilePath 新建失败:" + desFilePath);
                return;
            }
        }

        copyFile(srcFile, desFile);
    }

    /**
     * 复制主要的文件流(从原文件到目标文件)
     *
     * @param srcFile
     * @param desFile
     * @throws Exception
     */
    public static void copyFile(File srcFile, File desFile) throws Exception {
        // Opening the output stream truncates any existing target, so the copy fully replaces it.
        FileInputStream inputStream = new FileInputStream(srcFile);
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(desFile);
        } catch (IOException e) {
            // The input stream is already open, so it is closed before rethrowing to avoid leaking
            // it.
            inputStream.close();
            throw e;
        }
        try {
            byte[] data = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((length = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, length);
            }
            outputStream.flush();
        } catch (IOException e) {
            Timber.e(e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed on every path, and IO errors are logged and rethrown to the
            // caller.
            inputStream.close();
            outputStream.close();
        }
    }

    /***
     * 删除文件
     *
     * @param filePath 文件路径
     * @return
     */
    public static boolean delFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // File.delete removes only files and empty directories, so a non-empty folder gives
            // false here.
            return file.delete();
        }
        return false;
    }


    /***
     * 删除本地文件夹
     *
     * @param folderPath
     */
    public static void delFolder(String folderPath) {
        try {
            // The folder is emptied first because File.delete cannot remove a non-empty directory.
            delAllFile(folderPath);// 删除完里面所有内容
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            // The delete result is ignored, so failure to remove the folder is not reported.
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 删除文件夹中的所有内容
     * @param path
     * @return
     */
    public static Boolean delAllFile(String path) {
        // Becomes true only when at least one subdirectory is met, so deleting plain files alone
        // still returns false and the value does not report success.
        boolean result = false;


        File file = new File(path);

        if (!file.exists()) {
            return result;
        }

        if (!file.isDirectory()) {
            return result;
        }
        String[] tempList = file.list();
        File temp;
        for (int i = 0; i < tempList.length; i++) {
            // Joins with a separator only when path lacks one, as in copyAllFiles2NewPath.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Each subdirectory is emptied recursively and then removed by delFolder, so the
                // whole subtree goes.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                result = true;
            }
        }
        return result;
    }

    /**
     * 根据路径读取文件
     *
     * @param path
     * @return
     * @throws Exception
     */
    public static String readFile(String path) throws Exception {
        File file = new File(path);
        return readFile(file);
    }

    /**
     * 根据文件对象读取文件
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static String readFile(File file) throws Exception {
        // FileReader uses the platform default charset, which on Android is UTF-8.
        FileReader fileReader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Every line gets "\n", so "\r\n" endings become "\n" and a file without a final
                // newline gains one; an empty file yields "".
                stringBuilder.append(line + "\n");
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped FileReader.
            bufferedReader.close();
        }
        return stringBuilder.toString();
    }


    /**
     * 将字符串写入文件
     *
     * @param folderPath 文件夹路径 = 文件路径 + “/”
     * @param filePath   文件路径
     * @param content    文件内容
     * @return 写入文件是否成功
     */
    public static boolean writeString2File(String folderPath, String filePath, String content) throws Exception {
        try {
            // Plain concatenation means folderPath needs its own trailing separator, e.g. "/x/y/"
            // plus "a.txt".
            File file = new File(folderPath + filePath);
            if (!file.exists()) {
                // Only folderPath is created, so a filePath containing its own subfolders still
                // fails to open.
                new File(folderPath).mkdirs();
            }
            Timber.i("writeOnlineFileToSDCard: file path = " + file.getAbsolutePath());
            FileWriter fileWriter = null;
            try {
                file.createNewFile();
                // FileWriter truncates an existing file, so the content replaces it rather than
                // being appended.
                fileWriter = new FileWriter(file);
                fileWriter.write(content);
                fileWriter.flush();

                return true;
            } catch (Exception e) {
                // Write errors are only printed and end as false; just an exception from close
                // reaches the outer catch.
                e.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将把在线文件写入sd卡中
     *
     * @param responseBody 在线文件的流
     * @param folderPath   文件夹路径
     * @param filePath     文件路径
     * @return 把在线文件写入sd卡中是否成功
     */
    public static boolean writeOnlineFileToSDCard(ResponseBody responseBody,
                                                  String folderPath,
                                                  String filePath) {

        Timber.i("writeOnlineFileToSDCard: ");
        // The response stream is closed by writeInputStreamToFile, so the body does not need
        // closing here.
        return writeInputStreamToFile(responseBody.byteStream(), folderPath, filePath);
    }

    /**
     * 将输入流寫入文件
     *
     * @param inputStream
     * @param folderPath  文件夹路径
     * @param filePath    文件路径
     * @return
     */
    public static boolean writeInputStreamToFile(InputStream inputStream,
                                                 String folderPath,
                                                 String filePath) {
        // A null stream returns false without touching the filesystem.
        if (inputStream == null) return false;

        try {
            File file = new File(folderPath + filePath);
            if (!file.exists()) {
                // When folderPath is "", as copyAssetsFiles2SD passes, this mkdirs does nothing
                // and filePath must already have its parent folder.
                new File(folderPath).mkdirs();
            }
            OutputStream outputStream = null;
            try {
                file.createNewFile();
                byte[] buffer = new byte[4096];
                // Opening the output stream truncates an existing file, so the stream content
                // replaces it.
                outputStream = new FileOutputStream(file);
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    // The input stream is closed whether copying worked or not, so the caller must
                    // not reuse it after this call.
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 字节数组转化为文件
     *
     * @param bfile      文件的字节数组
     * @param folderPath 文件夹路径
     * @param filePath   文件路径
     * @return 字节数组转化为文件是否成功
     */
    public static boolean writeByteToFile(byte[] bfile, String folderPath, String filePath) {
        // A null or empty array returns false and creates no file.
        if (bfile == null || bfile.length <= 0) return false;

        File file = new File(folderPath + filePath);
        if (!file.exists()) {
            new File(folderPath).mkdirs();
        }
        // try-with-resources closes the stream even when write fails; the failure then gives
        // false.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(bfile, 0, bfile.length);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            // 写入失败时返回 false
        }

        return false;
    }

    /**
     * 输入流转化为字节数组
     *
     * @param is 输入流
     * @return 输入流转字节数组
     */
    public static byte[] inputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        // A 1 MB buffer is read into repeatedly, and imgdata is then reused to hold the joined
        // result.
        byte[] imgdata = new byte[1024 * 1024];
        while ((ch = is.read(imgdata)) != -1) {
            bytestream.write(imgdata, 0, ch);
        }
        imgdata = bytestream.toByteArray();
        // Only the byte buffer is closed; the caller keeps ownership of is and must close it.
        bytestream.close();
        return imgdata;
    }


    /**
     * 将bitmap写入到文件
     *
     * @param bitmap     bitmap
     * @param folderPath 文件夹路径
     * @param filePath   文件路径
     * @return bitmap写入到文件是否成功
     */
    public static boolean writeBitmap2File(Bitmap bitmap,
                                           String folderPath,
                                           String filePath) throws Exception {

        // Parent folders are made first; createDirs failing is ignored and shows up as an
        // IOException below.
        createDirs(folderPath);
        File file = new File(folderPath + filePath);
        if (file.exists()) {
            // The old file is removed first so a failed compress does not leave stale content
            // looking current.
            file.delete();
        }

        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 50, whatever extension filePath has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 从资源中获取bitmap
     *
     * @param path
     * @param filename
     * @return
     */
    public static Bitmap getFile2Bitmap(String path, String filename) {
        // File(path, filename) inserts the separator itself, so path need not end with one.
        try (FileInputStream fis = new FileInputStream(new File(path, filename))) {
            // decodeStream returns null for data it cannot decode, the same result as a missing
            // file.
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * bitmap转file
     *
     * @param bitmap
     * @param file_path
     * @return
     */
    public static File getFile(Bitmap bitmap, String file_path) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG quality 50 in memory first, then copied to disk in 100
        // KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(file_path);
        try {
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                byte[] buffer = new byte[100 * 1024];
                int len = 0;
                while ((len = isBm.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }

        } catch (Exception e) {
            // Failures are only printed and the File is still returned, so callers should check
            // that it exists and has length.
            e.printStackTrace();
        }
        return file;
    }

    /***
     * InputStream保存成文件
     *
     * @param desPath 默认拼上filePath
     * @return
     */
    public static void writeFile(String desPath, InputStream inputStream) {
        // InputStream里面读取数据写到desFileName里面,返回desFileName
        File f = new File(desPath);
        // Parent folders are not created here; if they are missing, createNewFile and the output
        // stream both fail and the write is skipped.
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(
                    desPath));
            bufferedInputStream = new BufferedInputStream(inputStream);
            int len = 0;
            byte[] data = new byte[2048];
            // Copies until read returns zero or -1, in 2 KB chunks.
            while ((len = bufferedInputStream.read(data)) > 0) {
                outputStream.write(data, 0, len);
            }
            outputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedInputStream also closes the caller's inputStream.
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 创建随机文件名称
     *
     * @return
     */
    public static String createRandomName() {
        // First random part, built by StringUtils.random from the NUM_LITTER characters.
        String name_sub = StringUtils
                .random(4, 1, StringUtils.NUM_LITTER.length, true, true,
                        StringUtils.NUM_LITTER, new Random());
        // Second random part, used only as input to the digest so it never appears in the name
        // directly.
        String name_sub2 = StringUtils.random(4, 0, 0, true, true,
                StringUtils.NUM_LITTER, new Random());
        // 秒级时间戳
        long seconds = System.currentTimeMillis() / 1000;
        // The name is the first part followed by the MD5Utils string of epoch seconds joined to
        // the second part, e.g. seconds 12345 and part "ab12" hash "12345ab12"; two calls in the
        // same second differ only through their random parts.
        return name_sub + MD5Utils.encryptMD5ToString(seconds + name_sub2
        );
    }
}
