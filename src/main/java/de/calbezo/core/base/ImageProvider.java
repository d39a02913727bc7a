package de.calbezo.core.base;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A class holding methods for handling image intents and picking links from the clipboard.
 */
public class ImageProvider extends ContentProvider {

    /**
     * Request code used to start the image chooser.
     */
    public static final int REQUEST_IMAGE = 99;

    /**
     * Regex for a single lowercase hex digit.
     */
    private static final String HEX_CHAR_PATTERN = "[0-9a-f]";

    /**
     * File name used to create the temporary image file.
     */
    private static final String PHOTO_FILE_NAME = "photo";
    
    /**
     * The maximum photo size that will be loaded.
     */
    private static final int MAX_THUMBNAIL_WIDTH = 1024;

    /**
     * Together with MAX_THUMBNAIL_WIDTH, this bounds every size computeThumbnailSize returns.
     */
    private static final int MAX_THUMBNAIL_HEIGHT = 1440;

    /**
     * Mime types offered by the chooser and reported by this provider.
     */
    private static final String IMAGE_VIDEO_MIME_TYPES = "image/*,video/*";

    /**
     * Prefix used for temporary files.
     */
    private static final String TEMP_FILE_PREFIX = "temp_";

    /**
     * Matches only the names createTempFileName builds, which are the prefix, a lowercase UUID
     * string and a jpg or png extension, e.g. "temp_1b4e28ba-2fa1-11d2-883f-0016d3cca427.jpg".
     */
    private static final String TEMP_FILE_PATTERN = TEMP_FILE_PREFIX
                                                    + HEX_CHAR_PATTERN
                                                    + "{8}-"
                                                    + HEX_CHAR_PATTERN
                                                    + "{4}-"
                                                    + HEX_CHAR_PATTERN
                                                    + "{4}-"
                                                    + HEX_CHAR_PATTERN
                                                    + "{4}-"
                                                    + HEX_CHAR_PATTERN + "{12}" + "."
                                                    + "(jpg|png)";

    /**
     * The authority uri used to pass data to the content provider
     */
    private static Uri AUTHORITY_URI = null;

    /**
     * The file uri of the temporary image file.
     */
    private static Uri PHOTO_URI = null;

    /**
     * save a rotation free jpg file and return the uri
     */
    public static Uri createCaptureUri(Context context) {
        // Capture apps write to AUTHORITY_URI, and openFile serves that as the "photo" file.
        // Decoding through the authority and reading the orientation from PHOTO_URI's path
        // therefore both see the same captured photo.
        String filename = createTempFileName(false);
        return saveRotatedImage(AUTHORITY_URI, filename, false, getExifRotation(PHOTO_URI), context);
    }

    /**
     * This method will save an exif rotation free copy of the given image.
     * @param uri
     *            the source {@link Uri} of the original image
     * @param context
     *            the current context that the resolver can be accessed on
     * @return the {@link Uri} of the rotated copy or null if there was an error.
     */
    public static Uri resolveImageUri(Uri uri, Context context) {
        if (uri == null)
            return null;

        // This is the fallback when the media store has no DATA row for the uri.
        String path = uri.getPath();
        try {
            // The media store path lets the exif orientation and the png extension be read from
            // the real file.
            Cursor cursor = context
                .getContentResolver()
                .query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                }
                finally {
                    cursor.close();
                }
            }
        }
        catch (Exception e1) {
            ErrorLogger.logException(e1);
        }

        // Only a path ending in lowercase "png" keeps png format. Every other path, including a
        // null one, is saved as jpg.
        boolean png = path != null && path.endsWith(CompressFormat.PNG.name().toLowerCase());
        String filename = createTempFileName(png);
        Uri mImageUri = saveRotatedImage(uri, filename, png, readRotationFromPath(path), context);

        if (mImageUri == null && path != null) {
            // Retry with the resolved file path
            mImageUri = saveRotatedImage(UriUtils.parseUri(path), createTempFileName(png), png,
                readRotationFromPath(path), context);
        }

        return mImageUri;
    }

    /**
     * Each call returns a fresh name matching TEMP_FILE_PATTERN. The lowercase extension comes
     * from the enum name "PNG".
     */
    private static String createTempFileName(boolean png) {
        return TEMP_FILE_PREFIX + UUID.randomUUID().toString() + "."
                          + (png ? CompressFormat.PNG.name().toLowerCase() : "jpg");
    }

    /**
     * This method will save an exif rotation corrected copy of the given image.
     * @param uri
     *            the source {@link Uri}
     * @param filename
     *            the target file the image will be saved to
     * @param png
     *            if set, the image will be save as png, jpg will be used otherwise
     * @param rotation
     *            the rotation that will be applied to the image
     * @param context
     *            the current context that the resolver can be accessed on
     * @return the {@link Uri} of the saved copy or null if there was an error.
     */
    private static Uri saveRotatedImage(Uri uri, String filename, boolean png, float rotation, Context context) {
        // All earlier temp copies are deleted first, so a uri returned by an earlier call no
        // longer points at a file.
        deleteTempFiles(context);

        try {
            Bitmap source = decodeScaledBitmap(uri, context);

            Bitmap rotated = null;
            Matrix matrix = null;
            // A failed decode yields null. resolveImageUri then retries once with the file path.
            if (source == null)
                return null;
            else if (rotation != 0) {
                matrix = new Matrix();
                matrix.postRotate(rotation);
                // createBitmap can hand back the source itself, so the source is recycled only
                // when a new bitmap was made. A 90 or 270 degree turn swaps width and height.
                rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
                if (rotated != source) {
                    source.recycle();
                }
            }
            else
                rotated = source;
            return Uri.fromFile(saveBitmap(rotated, filename, png, context));
        }
        catch (IOException e) {
            // Write failures surface as an unchecked exception, not as a null result.
            throw new RuntimeException(e);
        }
    }

    /**
     * Decodes the image down to the computeThumbnailSize bounds. If that fails, the uri path is
     * tried as a video and a mini thumbnail is taken. Returns null when both fail.
     */
    private static Bitmap decodeScaledBitmap(Uri uri, Context context) {
        try {
            Options bounds = new Options();
            // The first pass reads only the dimensions, so no full-size bitmap is allocated.
            bounds.inJustDecodeBounds = true;

            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, bounds);
            input.close();

            int[] size = computeThumbnailSize(bounds.outWidth, bounds.outHeight);

            bounds.inSampleSize = 1;
            if (bounds.outHeight > size[1] || bounds.outWidth > size[0]) {

                // For a 4000x3000 image the target is 1024x768 and the halves are 2000x1500. The
                // loop stops at inSampleSize 2, so a 2000x1500 bitmap is decoded and then scaled
                // to 1024x768.
                final int halfHeight = bounds.outHeight / 2;
                final int halfWidth = bounds.outWidth / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / bounds.inSampleSize) > size[1] && (halfWidth / bounds.inSampleSize) > size[0]) {
                    bounds.inSampleSize *= 2;
                }
            }

            bounds.inJustDecodeBounds = false;
            input = context.getContentResolver().openInputStream(uri);
            Bitmap source = BitmapFactory.decodeStream(input, null, bounds);
            input.close();

            if (source != null) {
                // The decoded bitmap already has the target aspect ratio, so little is cropped.
                // The input bitmap is recycled.
                return ThumbnailUtils.extractThumbnail(source, size[0], size[1], ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        }
        catch (IOException e) {
            ErrorLogger.logIoException(e);
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // try to load it as a video
        Bitmap source = ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        if (source != null) {
            int width = (source.getWidth() > MAX_THUMBNAIL_WIDTH ? MAX_THUMBNAIL_WIDTH : source.getWidth());
            // Keeps the frame's aspect ratio, so 1920x1080 becomes 1024x576. Height is not capped
            // at MAX_THUMBNAIL_HEIGHT here.
            int height = width * source.getHeight() / source.getWidth();
            source = ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return source;
    }

    /**
     * Only names matching TEMP_FILE_PATTERN are removed. The "photo" file and other private files
     * stay.
     */
    private static void deleteTempFiles(Context context) {
        File fileDir = context.getFilesDir();
        if (fileDir.isDirectory()) {
            for (String file : fileDir.list()) {
                if (file.matches(TEMP_FILE_PATTERN)) {
                    new File(fileDir, file).delete();
                }
            }
        }
    }

    /**
     * Try to find an exif rotation flag in the uri.
     * 
     * @param uri
     *            the uri to parse the exif data from
     * @return the degree the image needs to be rotated according to the exif flag.
     */
    private static float getExifRotation(Uri uri) {
        return readRotationFromPath(uri.getPath());
    }

    /**
     * Only the 90, 180 and 270 orientations turn into degrees. Mirrored, unknown or unreadable
     * orientations give 0.
     */
    private static float readRotationFromPath(String path) {
        float rotation = 0.0f;
        ExifInterface exif = openExifInterface(path);
        if (exif != null) {
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90.0f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180.0f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270.0f;
                    break;
                default:
                    rotation = 0.0f;
                    break;
            }
        }
        return rotation;
    }

    private static ExifInterface openExifInterface(String image) {
        try {
            return new ExifInterface((image == null) ? "" : image);
        }
        catch (IOException e) {
            // A read failure yields null, so the caller applies no rotation.
            ErrorLogger.logException(e);
            return null;
        }
    }

    public static void startImageChooser(Fragment fragment) {
        fragment.startActivityForResult(createImageChooserIntent(fragment.getActivity()), REQUEST_IMAGE);
    }

    /**
     * Builds a chooser for image and video content. It adds one explicit capture intent per camera
     * app and an entry that pastes an image link from the clipboard.
     */
    private static Intent createImageChooserIntent(Context context) {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType(IMAGE_VIDEO_MIME_TYPES);

        // wrap the content selection in a chooser
        String chooserTitle = context.getString(R.string.image_upload);
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, chooserTitle);

        List<Intent> extraIntents = new ArrayList<Intent>();

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            Intent imageCaptureIntent =
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            List<ResolveInfo> listActivities =
                context.getPackageManager().queryIntentActivities(imageCaptureIntent, 0);

            for (ResolveInfo res : listActivities) {
                Intent captureIntent =
                    new Intent(imageCaptureIntent);
                // Capture apps get write access to AUTHORITY_URI, which openFile opens read-write.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                captureIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                captureIntent.setPackage(res.activityInfo.packageName);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AUTHORITY_URI);
                extraIntents.add(captureIntent);
            }
        }

        // This entry's result carries ACTION_GET_URL_FROM_CLIPBOARD, which getImageUriFromResult
        // returns unchanged.
        Intent pasteLinkIntent = new Intent(context, UrlFromClipboardActivity.class);
        LabeledIntent clipboardIntent = new LabeledIntent(
            pasteLinkIntent,
            context.getPackageName(),
            context.getString(R.string.paste_link),
            R.drawable.ic_content_link_24dp);
        extraIntents.add(clipboardIntent);

        Parcelable[] arr = new Parcelable[extraIntents.size()];
        extraIntents.toArray(arr);

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arr);

        return chooserIntent;
    }

    /**
     * Scales down to fit 1024 wide and 1440 high, keeping the aspect ratio and never enlarging.
     * For 2000x4000, width 1024 gives height 2048, which is then capped to 720x1440. Integer
     * division truncates, and a zero source width throws ArithmeticException.
     */
    static int[] computeThumbnailSize(int srcWidth, int srcHeight) {
        int dstWidth = srcWidth > MAX_THUMBNAIL_WIDTH ? MAX_THUMBNAIL_WIDTH : srcWidth;
        int dstHeight = dstWidth * srcHeight / srcWidth;
        if (dstHeight > MAX_THUMBNAIL_HEIGHT) {
            dstWidth = dstWidth * MAX_THUMBNAIL_HEIGHT / dstHeight;
            dstHeight = MAX_THUMBNAIL_HEIGHT;
        }

        return new int[] { dstWidth, dstHeight };
    }

    /**
     * This method will return the picked image depending on what was chosen by the user.
     */
    public static Uri getImageUriFromResult(Intent data, Context context) {
        Uri imageUri = null;
        // Capture apps write to AUTHORITY_URI and may return no data, so a missing result or
        // missing data counts as a camera capture.
        if (data == null || (data != null && data.getData() == null)
            || TextUtils.equals(data.getAction(), MediaStore.ACTION_IMAGE_CAPTURE)) {
            // Camera capture
            imageUri = ImageProvider.createCaptureUri(context);
        }
        else if (TextUtils.equals(data.getAction(), UrlFromClipboardActivity.ACTION_GET_URL_FROM_CLIPBOARD)) {
            // Pasted link, returned as is
            return data.getData();
        }
        else {
            // Picked content
            imageUri = ImageProvider.resolveImageUri(data.getData(), context);
        }

        if (imageUri != null) {
            // Only files produced here are scanned. Pasted links return earlier and are never
            // broadcast.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            context.sendBroadcast(mediaScanIntent);
        }
        return imageUri;
    }

    /**
     * Scales the loaded bitmap to the computeThumbnailSize bounds. Returns null when the loader
     * returns null.
     */
    public static Bitmap loadThumbnail(String url, Context context) {
        Bitmap loadBitmap =
            new UrlBitmapLoader(url, context).load();

        if (loadBitmap != null) {
            int[] size = computeThumbnailSize(loadBitmap.getWidth(), loadBitmap.getHeight());
            return ThumbnailUtils.extractThumbnail(loadBitmap, size[0], size[1],
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        else {
            return null;
        }
    }

    public static File saveBitmap(Bitmap bitmap, String filename, boolean png, Context context) throws IOException {
        // MODE_PRIVATE without append replaces any existing file of the same name.
        FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
        
        CompressFormat compressFormat = png ? CompressFormat.PNG : CompressFormat.JPEG;
        
        // images up to 800 pixels in width and height are saved at full quality
        boolean aboveMaxStandardImageSize = bitmap.getWidth() > 800 || bitmap.getHeight() > 800;
        int quality = aboveMaxStandardImageSize ? 90 : 100;
        
        bitmap.compress(compressFormat, quality, fos);
        fos.close();
        
        return new File(context.getFilesDir(), filename);
    }

    /**
     * Without a png, jpg or jpeg extension, this blocks the caller until the HEAD request ends,
     * because future.get() has no timeout.
     */
    public static boolean isImageUrl(final String url) {
        // If the extension matches that of a known image type we can skip checking for the type
        boolean typeFound = MimeTypeMap.getFileExtensionFromUrl(url).matches(
            "(" + CompressFormat.PNG.name().toLowerCase() + "|jpe?g)$");

        // Use a different thread to do the network request
        if (!typeFound) {
            Callable<Boolean> checkUrlTask = new Callable<Boolean>() {
                public Boolean call() {
                    return checkUrl();
                }

                public Boolean checkUrl() {
                    boolean urlFound = false;
                    HttpURLConnection connection = null;
                    try {
                        // This setting is static and affects every HttpURLConnection in the
                        // process.
                        HttpURLConnection.setFollowRedirects(true);
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("HEAD");
                        // Only a 200 response whose content type names an image counts as found.
                        urlFound =
                            connection.getResponseCode() == HttpURLConnection.HTTP_OK && connection.getContentType().contains("image/");
                        connection.getInputStream().close();
                    }
                    catch (IOException e) {
                        ErrorLogger.logException(e);
                    }
                    finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }

                    return urlFound;
                }
            };

            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<Boolean> future = service.submit(checkUrlTask);
            service.shutdown();

            try {
                // Interruption or a failure inside the task leaves typeFound false.
                typeFound = future.get();
            }
            catch (InterruptedException e) {
                // no mime found
            }
            catch (ExecutionException e) {
                // no mime found
            }
        }

        return typeFound;
    }

    @Override
    public boolean onCreate() {
        assert getContext() != null;

        if (AUTHORITY_URI == null) {
            AUTHORITY_URI = UriUtils.parseUri(ContentResolver.SCHEME_CONTENT + "://"
                                                           + getContext().getPackageName() + "/");
        }

        try {
            // The photo file must exist before a capture app opens it, or openFile throws
            // FileNotFoundException.
            File file = new File(getContext().getFilesDir(), PHOTO_FILE_NAME);
            if (!file.exists())
                file.createNewFile();
            PHOTO_URI = Uri.fromFile(file);

            getContext().getContentResolver().notifyChange(AUTHORITY_URI, null);
            return true;
        }
        catch (IOException e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This provider serves only getType and openFile. Every other operation throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return IMAGE_VIDEO_MIME_TYPES;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        assert getContext() != null;

        File imageFile;
        // The uri path is ignored, and the "photo" file is always served. It is opened read-write
        // so capture apps can write into it.
        imageFile = new File(getContext().getFilesDir(), PHOTO_FILE_NAME);

        if (imageFile.exists())
            return ParcelFileDescriptor.open(
                imageFile,
                ParcelFileDescriptor.MODE_READ_WRITE);
        else {
            throw new FileNotFoundException(uri.getPath());
        }
    }
}
