/*
 * The host's part, not the app's: Robolectric's legacy graphics has no shadow for SDK 35's
 * ImageDecoder.nCreate(FileDescriptor, long, boolean, Source), which ImageView.setImageURI reaches
 * for a file. This one reads the descriptor as a stream and hands it to the legacy shadow's stream form.
 */
package stubs;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
	@Implementation(minSdk = 35)
	protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
		// Ignores length and reads the descriptor to its end; the platform decoder honors length.
		return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
	}
}
