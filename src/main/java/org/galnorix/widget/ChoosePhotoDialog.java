/*
 * Shows a full-width sheet anchored to the bottom of the screen with camera, gallery and cancel
 * choices, and passes the choice to the owning activity through startActivityForResult. The camera
 * path asks the capture app to write to the path held in the static tempFile, so whatever handles
 * the goToCamera result reads that same path. The gallery path returns a picked image under
 * goToGallery. Each tap dismisses the sheet before anything else happens.
 */
package org.galnorix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import java.io.File;

import me.g_cat.R;

import org.galnorix.util.FileUtil;

public class ChoosePhotoDialog extends Dialog{
	public static int goToCamera =1;
	public static int goToGallery =2;
	public static int goToImageCrop =3;
	/**
	 * Static, so it is shared by every instance and replaced each time a dialog is constructed;
	 * anything reading it after the camera returns sees the path set by the most recently
	 * constructed dialog.
	 */
	public static String tempFile;
	Activity act;
	View cancel;
	View camera;
	View gallery;
	public ChoosePhotoDialog(Activity context) {
		super(context,R.style.dialog);
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		
		this.act= context;
		tempFile=FileUtil.getTempFile();
		setContentView(R.layout.choose_photo);
		cancel=findViewById(R.id.cancel);
		camera=findViewById(R.id.camera);
		gallery=findViewById(R.id.gallery);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoosePhotoDialog.this.dismiss();
				File temp = new File(tempFile);
				// Removes any file already at that path before the capture app writes there.
				if(temp!=null&&temp.exists()){
					temp.delete();
				}
				Uri uri = Uri.fromFile(temp);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// With EXTRA_OUTPUT set, the photo is written to that file, and the result comes
				// back to the activity under request code goToCamera (1).
				act.startActivityForResult(intent, goToCamera);
			}
		});
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoosePhotoDialog.this.dismiss();
				Intent intent;
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				act.startActivityForResult(intent, goToGallery);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChoosePhotoDialog.this.dismiss();
			}
		});
	}
}
