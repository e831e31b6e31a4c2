// Stand-in for the Qiniu Android SDK 6.x: the upload's optional settings (the app sets none).
package com.qiniu.io;

/**
 * Empty here, while the Qiniu SDK's PutExtra carries params, a mime type and CRC settings.
 */
public class PutExtra {
}
