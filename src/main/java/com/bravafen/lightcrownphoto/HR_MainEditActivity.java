/*
 * Runs a photo editor screen that loads one image from the URI passed in the launching intent,
 * shows it in a preview, and lets the user add text stickers, render whole-image filters, cut the
 * photo with a mask shape and write a bitmap out as a JPEG. onCreate loads the bitmap first and
 * ends the activity if that fails; initViews and the rest of onCreate then bind views, adapters
 * and click handlers, most of which lead into the single onClick switch. Panels are swapped in
 * pairs by switchPanel, and text styling always acts on the sticker stickerView reports as
 * current, whose stored colour, font, shadow and neon indices the touch-down callback copies back
 * into the adapters. Static helpers that take the activity as an argument read and set its fields,
 * including the current editor, which switchEditor also copies into a static field.
 */
package com.bravafen.lightcrownphoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.lightcrownphoto.textdemonew.stickerview.StickerViewText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import base.BaseActivity;

import app.editor.ActivityHolderCallback;
import app.editor.BackClickListener;
import app.editor.BrightnessSeekListener;
import app.editor.CancelClickListener;
import app.editor.EditorTouchListener;
import app.editor.EditorTouchListenerAlt;
import app.editor.IconGridAdapter;
import app.editor.ImageEditor;
import app.editor.ResetImageClickListener;
import app.editor.RotationSeekListener;
import app.editor.ScanCompletedListener;
import app.editor.ShareClickListener;
import app.editor.ShowStickerDialogClickListener;
import app.editor.StickerPickerItemListener;
import app.editor.StickerTextSaveListener;
import app.editor.StrokeSeekListener;
import app.editor.ColorSeekBarListener;

import filter.FilterCatalog;
import filter.FilterProcessor;
import recycler.RecyclerTouchListener;

import sticker.ActivityCallback;
import sticker.StickerAdapter;
import sticker.StickerCatalog;
import sticker.StickerHelper;
import sticker.StickerPreviewAdapter;

import stickermodel.Sticker;
import stickermodel.TextSticker;

import share.ShareData;

import app.textstyle.ColorAdapter;
import app.textstyle.ColorItem;
import app.textstyle.DrawableItem;
import app.textstyle.EditActivityTextureListener;
import app.textstyle.TextPresets;
import app.textstyle.TextStyleAdapter;
import app.textstyle.TextureAdapter;

import util.StringUtils;

/**
 * Acts both as the click listener for most views bound in onCreate and initViews, which pass this
 * to setOnClickListener, and as the ActivityCallback that hands out the source bitmap, a preview
 * setter and a Context. Most state is public and is also reachable through the static helpers
 * below, so any object given the activity in its constructor can reach these fields.
 */
public class HR_MainEditActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {

    /**
     * Static, so it is shared across instances and outlives this activity; in this class only
     * switchEditor assigns it, while setCurrentEditor and the sticker callbacks change
     * currentEditor alone, so the two can refer to different editors.
     */
    public static ImageEditor selectedEditor;

    /**
     * Decoded once in onCreate from imageUri and used as the base image: each filter case and
     * applyMask start from it rather than from what previewImage currently shows, so a new filter
     * replaces the look of the previous one instead of building on it.
     */
    public Bitmap sourceBitmap;
    public String imagePath;
    public Uri imageUri;
    /**
     * Text shown in the edit dialog and given to new stickers. addDefaultSticker resets it to the
     * placeholder phrase, showTextEditDialog fills in that phrase when it is null, and a double
     * tap or a matching activity result copies a sticker's text into it.
     */
    public String overlayText;
    // Adjustment state
    public int textSizeValue = 50;
    /**
     * Last positions for the four adjustment seek bars, each starting at 50; the label cases in
     * onClick push the matching value back into its bar with setProgress when that bar is shown.
     * Nothing in this class writes them after initialisation.
     */
    public int strokeValue = 50;
    public int rotationValue = 50;
    public int curvatureValue = 50;

    /**
     * Editor of the sticker last touched down on or zoomed, set through setCurrentEditor, or the
     * one passed to switchEditor; null until one of those runs.
     */
    public ImageEditor currentEditor;

    // Views
    public DisplayMetrics displayMetrics;
    public ImageView fontIcon;
    public ImageView fillIcon;
    public ImageView strokeIcon;
    public ImageView zoomIcon;
    public ImageView previewImage;
    public ImageView maskOverlay;

    /**
     * Holds the display names only; the matching filter types go into the static
     * FilterCatalog.FilterList.types, which the filter cases in onClick read by fixed position.
     */
    public FilterCatalog.FilterList filterList;
    /**
     * Written and read only through setSelectedImageRes and getSelectedImageRes in this class.
     */
    public int selectedImageRes;

    public LinearLayout textMenuPanel;
    public LinearLayout textStylePanel;
    public LinearLayout textColorPanel;
    public LinearLayout textExtraPanel;

    public LinearLayout textSizePanel;
    public LinearLayout textBackgroundPanel;
    public LinearLayout textRotatePanel;
    public LinearLayout textSkewPanel;
    public LinearLayout stickerPickerButton;
    public LinearLayout textSpacingPanel;
    public RecyclerView filterRecycler;
    public RecyclerView neonRecycler;
    public RecyclerView shadowRecycler;
    public LinearLayout strokeTab;
    public LinearLayout sizeTab;
    public Button saveButton;
    public TextView textSizeLabel;
    public TextView strokeLabel;
    public TextView rotationLabel;
    public TextView curvatureLabel;
    public LinearLayout mainToolPanel;
    public LinearLayout adjustPanel;
    public LinearLayout addStickerButton;
    public LinearLayout editButton;
    public LinearLayout textPanel;
    public LinearLayout textPanel2;
    public LinearLayout shadowPanel;
    public LinearLayout toolbarPanel;
    public LinearLayout editPanel;
    public LinearLayout fontPanel;
    public LinearLayout filterPanel;
    public LinearLayout borderPanel;
    public LinearLayout showStickerDialogButton;
    public ImageView backIcon;
    public ImageView stickerSelectIcon;
    public RecyclerView textStyleRecycler;
    public ImageView textStyleButtonA, textStyleButtonB, textStyleButtonC, textStyleButtonD, textStyleButtonE;
    public LinearLayout alignCenterButton, alignLeftButton, alignRightButton, alignJustifyButton;
    public ImageView filterIndicator1, filterIndicator2, filterIndicator3, filterIndicator4, filterIndicator5,
            filterIndicator6, filterIndicator7, filterIndicator8, filterIndicator9, filterIndicator10,
            filterIndicator11, filterIndicator12, filterIndicator13, filterIndicator14;


    //Seek bar used to adjust size of text sticker
    public SeekBar textSizeSeekBar;
    public SeekBar rotationSeekBar;
    public SeekBar strokeSeekBar;
    public SeekBar curvatureSeekBar;

    /**
     * Canvas that holds every sticker; its getCurrentSticker result decides which text sticker the
     * alignment, font, neon and shadow actions change, and those actions skip the change when it
     * is not a TextSticker.
     */
    public StickerViewText stickerView;
    /**
     * Reassigned from stickerView.getCurrentSticker just before each text edit, so it is a working
     * reference to the selection and not a separate selection of its own.
     */
    public TextSticker currentTextSticker;
    /**
     * Centre of the bounds of the sticker last touched, dragged or zoomed, in the coordinates
     * getBounds returns; the object is created once in onCreate and its x and y are overwritten in
     * place.
     */
    public PointF stickerCenter;
    public TextStyleAdapter shadowAdapter;
    public TextStyleAdapter neonAdapter;
    public TextureAdapter textureAdapter;
    public StickerHelper stickerHelper;
    public RecyclerView stickerRecycler;
    public RecyclerView stickerPreviewRecycler;
    public FrameLayout stickerFrame;
    public StickerAdapter stickerAdapter;
    public StickerPreviewAdapter stickerPreviewAdapter;
    /**
     * Set to sourceBitmap at the start of each applyMask call and used as the image the mask cuts.
     */
    public Bitmap filterBaseBitmap;
    /**
     * Built in onCreate after the filter list; each filter case in onClick calls applyFilter on it
     * with sourceBitmap.
     */
    public FilterProcessor filterProcessor;
    public ImageView roundPreview;
    /**
     * Last mask decoded by applyMask; an id outside 0 to 14 leaves the previous value in place.
     */
    public Bitmap maskBitmap;
    /**
     * Lists TextPresets.getDefaultColorItems in filterRecycler; on touch-down of a text sticker
     * its selected position is set to that sticker's textColorIndex.
     */
    public ColorAdapter filterAdapter;
    public ArrayList<View> tempViews = new ArrayList<View>();
    /**
     * Both lists start empty and are filled once by initViews; the order of maskIds is the order
     * IconGridAdapter receives in the mask picker dialog.
     */
    public ArrayList<Integer> maskIds = new ArrayList<>();
    public ArrayList<Integer> shapeIds = new ArrayList<>();

    /**
     * Static accessors like this one take the activity as a parameter; the inner StickerListener
     * reads the text colour, shadow and neon adapters and sets the current editor through them
     * instead of through the fields directly.
     */
    public static ImageEditor getCurrentEditor(HR_MainEditActivity activity) {
        return activity.currentEditor;
    }

    /**
     * Renders stickerFrame, with the children it currently draws, into a new ARGB_8888 bitmap the
     * size of the frame, so a 1080 by 1080 frame yields a 1080 by 1080 bitmap. The frame must
     * already be laid out: a width or height of 0 makes Bitmap.createBitmap throw. The pixels come
     * from View.draw on a second Canvas over the same bitmap.
     */
    public static Bitmap captureCanvas(HR_MainEditActivity activity) {
        activity.stickerFrame.setDrawingCacheEnabled(true);

        Bitmap captureBitmap = Bitmap.createBitmap(activity.stickerFrame.getWidth(), activity.stickerFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captureBitmap);
        canvas.setBitmap(captureBitmap);
        canvas.drawColor(Color.TRANSPARENT);

        Canvas frameCanvas = new Canvas(captureBitmap);
        activity.stickerFrame.draw(frameCanvas);

        return captureBitmap;
    }

    public static int getSelectedImageRes(HR_MainEditActivity activity) {
        return activity.selectedImageRes;
    }

    public static String getOverlayText(HR_MainEditActivity activity) {
        return activity.overlayText;
    }

    public static ColorAdapter getFilterAdapter(HR_MainEditActivity activity) {
        return activity.filterAdapter;
    }

    public static TextStyleAdapter getShadowAdapter(HR_MainEditActivity activity) {
        return activity.shadowAdapter;
    }

    public static TextStyleAdapter getNeonAdapter(HR_MainEditActivity activity) {
        return activity.neonAdapter;
    }

    /**
     * Shows the dialog used to edit the overlay text
     */
    public void showTextEditDialog() {
        // The integer arguments here are raw resource IDs passed where the dialog theme, content
        // layout and window animation are expected, and below for the views inside that layout, so
        // they must match the compiled resources.
        Dialog dialog = new Dialog(this, 2131755207);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(2131492956);
        dialog.getWindow().getAttributes().windowAnimations = 2131755206;
        // A null text becomes the placeholder phrase, so the EditText always starts with some
        // text.
        if (overlayText == null) {
            overlayText = "Double taps to edit !";
        }
        EditText editText = (EditText) dialog.findViewById(2131296386);
        Button okButton = (Button) dialog.findViewById(2131296326);
        Button cancelButton = (Button) dialog.findViewById(2131296325);
        ((TextView) dialog.findViewById(2131296661))
                .setTypeface(Typeface.createFromAsset(getAssets(), "f33_angelline.ttf"));
        editText.setText(overlayText);
        // Puts the cursor after the last character so typing appends; the length is read back from
        // the EditText so the index matches what it actually holds.
        editText.setSelection(editText.getText().length());
        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
        // The save listener receives the EditText and the dialog, the cancel listener only the
        // dialog; the dialog is shown only after both are wired.
        okButton.setOnClickListener(new StickerTextSaveListener(this, editText, dialog));
        dialog.show();
    }

    /**
     * Applies text returned from another screen to the selected text sticker, but only for request
     * code 2000 with result code 1002 and only when a TextSticker is selected; any other
     * combination changes nothing. The string comes from the "edittext" extra and also replaces
     * overlayText, then updateLayout re-measures the sticker before invalidate redraws it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == 1002 && stickerView.getCurrentSticker() instanceof TextSticker) {
            currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
            overlayText = data.getStringExtra("edittext");
            currentTextSticker.text = overlayText;
            currentTextSticker.updateLayout();
            stickerView.invalidate();
        }
    }

    /**
     * Closes the editor at once without saving or asking; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Dispatches on view ID. Most cases call switchPanel to slide one panel out and another in;
     * the four label cases pick one of four seek bars; the alignment cases restyle the selected
     * text sticker; the filter cases render sourceBitmap through one filter and mark one of
     * fourteen indicators. IDs with no case, such as the seek bars and stickerFrame, which also
     * register this listener, do nothing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Used to handle various click events associated with the components of the current activity
        switch (v.getId()) {
            // Opens the adjustment panel and selects the text size bar; after the panel switch
            // this body repeats the textSizeLabel case, so a change to one belongs in both.
            case R.id.sizeTab:
                switchPanel(mainToolPanel, adjustPanel);
                // Hide the remaining seek bars and show the text size seek bar only
                curvatureSeekBar.setVisibility(View.GONE);
                rotationSeekBar.setVisibility(View.GONE);
                strokeSeekBar.setVisibility(View.GONE);
                textSizeSeekBar.setVisibility(View.VISIBLE);
                // setProgress runs before the listener below is attached, so on a bar's first
                // showing no listener hears it; on later showings the listener attached last time
                // is called with fromUser false, and not at all when the value is unchanged.
                textSizeSeekBar.setProgress(textSizeValue);
                StringUtils.setTextColor(this, R.color.colorThemeDark, textSizeLabel);
                StringUtils.setTextColor(this, R.color.white, strokeLabel);
                StringUtils.setTextColor(this, R.color.white, rotationLabel);
                StringUtils.setTextColor(this, R.color.white, curvatureLabel);
                // Opening the size tab and tapping the size label both attach a
                // ColorSeekBarListener to the text size bar; setOnSeekBarChangeListener replaces
                // the earlier one.
                textSizeSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));
                break;

            // Leaves the adjustment panel for the main tool panel, the reverse of the sizeTab
            // switch.
            case R.id.zoomIcon:
                switchPanel(adjustPanel, mainToolPanel);
                break;

            // These three cases open the font, filter and border panels from editPanel; fontIcon,
            // fillIcon and strokeIcon below slide each one back to editPanel.
            case R.id.textEffectPanel:
                switchPanel(editPanel, fontPanel);
                break;

            case R.id.textEffectPanel2:
                switchPanel(editPanel, filterPanel);
                break;

            case R.id.shadowPanel:
                switchPanel(editPanel, borderPanel);
                break;

            // Same seek bar selection as sizeTab, without switching panels.
            case R.id.textSizeLabel:
                curvatureSeekBar.setVisibility(View.GONE);
                rotationSeekBar.setVisibility(View.GONE);
                strokeSeekBar.setVisibility(View.GONE);
                textSizeSeekBar.setVisibility(View.VISIBLE);
                textSizeSeekBar.setProgress(textSizeValue);
                StringUtils.setTextColor(this, R.color.colorThemeDark, textSizeLabel);
                StringUtils.setTextColor(this, R.color.white, strokeLabel);
                StringUtils.setTextColor(this, R.color.white, rotationLabel);
                StringUtils.setTextColor(this, R.color.white, curvatureLabel);
                textSizeSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));
                break;

            // Shows only the rotation bar and highlights its label; the other three labels are
            // reset to white, so exactly one label carries the theme colour.
            case R.id.rotationLabel:
                curvatureSeekBar.setVisibility(View.GONE);
                rotationSeekBar.setVisibility(View.VISIBLE);
                strokeSeekBar.setVisibility(View.GONE);
                textSizeSeekBar.setVisibility(View.GONE);
                rotationSeekBar.setProgress(rotationValue);  // Display current rotation adjustment value
                StringUtils.setTextColor(this, R.color.white, textSizeLabel);
                StringUtils.setTextColor(this, R.color.white, strokeLabel);
                StringUtils.setTextColor(this, R.color.colorThemeDark, rotationLabel);
                StringUtils.setTextColor(this, R.color.white, curvatureLabel);
                // Handle rotation adjustments in real-time
                rotationSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(this));
                break;

            case R.id.editButton:
                switchPanel(mainToolPanel, editPanel);
                break;

            // Same pattern as the rotation case, but the stroke bar's progress is set before the
            // visibility changes; that order does not change which listener hears it, since the
            // new StrokeSeekListener is still attached last.
            case R.id.strokeLabel:
                strokeSeekBar.setProgress(strokeValue);  // Display current stroke adjustment value
                curvatureSeekBar.setVisibility(View.GONE);
                rotationSeekBar.setVisibility(View.GONE);
                strokeSeekBar.setVisibility(View.VISIBLE);
                textSizeSeekBar.setVisibility(View.GONE);
                StringUtils.setTextColor(this, R.color.white, textSizeLabel);
                StringUtils.setTextColor(this, R.color.colorThemeDark, strokeLabel);
                StringUtils.setTextColor(this, R.color.white, rotationLabel);
                StringUtils.setTextColor(this, R.color.white, curvatureLabel);
                // Handle stroke size adjustments in real-time
                strokeSeekBar.setOnSeekBarChangeListener(new StrokeSeekListener(this));
                break;

            case R.id.strokeTab:
                switchPanel(textMenuPanel, textSizePanel);
                break;

            case R.id.textBackgroundPanel:
                switchPanel(textMenuPanel, textStylePanel);
                break;

            // The curvature bar is given a BrightnessSeekListener, so whatever that listener
            // changes is what this bar drives; curvatureValue only seeds its starting position.
            case R.id.curvatureLabel:
                curvatureSeekBar.setVisibility(View.VISIBLE);
                rotationSeekBar.setVisibility(View.GONE);
                strokeSeekBar.setVisibility(View.GONE);
                textSizeSeekBar.setVisibility(View.GONE);
                curvatureSeekBar.setProgress(curvatureValue);  // Display current curvature adjustment value
                StringUtils.setTextColor(this, R.color.white, textSizeLabel);
                StringUtils.setTextColor(this, R.color.white, strokeLabel);
                StringUtils.setTextColor(this, R.color.white, rotationLabel);
                StringUtils.setTextColor(this, R.color.colorThemeDark, curvatureLabel);
                // Handle curvature adjustments in real-time
                curvatureSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
                break;

            /**Used to display Masks**/
            case R.id.stickerPickerButton: {
                // Opens a grid dialog over maskIds; StickerPickerItemListener receives the dialog
                // along with the activity. The adapter is rebuilt on every tap, so the grid
                // reflects the list as it stands at that moment.
                final Dialog dialog = new Dialog(HR_MainEditActivity.this, R.style.DialogStickerUpAndDown);
                dialog.setContentView(R.layout.dialog_imoji);
                GridView gridView = (GridView) dialog.findViewById(R.id.gridView);
                gridView.setAdapter(new IconGridAdapter(HR_MainEditActivity.this, maskIds));
                gridView.setOnItemClickListener(new StickerPickerItemListener(this, dialog));
                dialog.show();
                break;
            }

            // Moves to the text menu and always adds a new placeholder text sticker, because
            // passing true skips the empty-canvas check in addDefaultSticker; repeated taps stack
            // several stickers.
            case R.id.addStickerButton:
                switchPanel(mainToolPanel, textMenuPanel);
                addDefaultSticker(true);
                break;

            case R.id.fillIcon:
                switchPanel(filterPanel, editPanel);
                break;

            case R.id.backIcon:
                switchPanel(editPanel, mainToolPanel);
                break;

            case R.id.fontIcon:
                switchPanel(fontPanel, editPanel);
                break;

            case R.id.strokeIcon:
                switchPanel(borderPanel, editPanel);
                break;

            case R.id.textStyleButton_A:
                switchPanel(textSizePanel, textMenuPanel);
                break;

            case R.id.textStyleButton_B:
                switchPanel(textSpacingPanel, textMenuPanel);
                break;

            case R.id.textStyleButton_C:
                switchPanel(textMenuPanel, mainToolPanel);
                break;

            case R.id.textStyleButton_D:
                switchPanel(textStylePanel, textMenuPanel);
                break;

            case R.id.textStyleButton_E:
                switchPanel(textColorPanel, textMenuPanel);
                break;

            case R.id.stickerSelectIcon:
                switchPanel(textExtraPanel, textMenuPanel);
                break;

            case R.id.alignCenterButton:
                switchPanel(textMenuPanel, textColorPanel);
                break;

            // The alignment cases share one shape: fetch the selected sticker, set a
            // Layout.Alignment, call updateLayout so the text is laid out again with it, and
            // invalidate stickerView to redraw. Without a text sticker selected the left and right
            // cases do nothing.
            case R.id.alignLeftButton:
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
                    currentTextSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    currentTextSticker.updateLayout();
                    stickerView.invalidate();
                }
                break;

            case R.id.alignRightButton:
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
                    currentTextSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    currentTextSticker.updateLayout();
                    stickerView.invalidate();
                }
                break;

            case R.id.alignJustifyButton:
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
                    currentTextSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                    currentTextSticker.updateLayout();
                    stickerView.invalidate();
                } else {
                    // Without a selected text sticker this opens the extra text panel
                    switchPanel(textMenuPanel, textExtraPanel);
                }
                break;

            // textRotatePanel and textSkewPanel open the spacing and extra panels; the skew target
            // is the same panel alignJustifyButton opens when no text sticker is selected.
            case R.id.textRotatePanel:
                switchPanel(textMenuPanel, textSpacingPanel);
                break;

            case R.id.textSkewPanel:
                switchPanel(textMenuPanel, textExtraPanel);
                break;

            // Each filter case builds a filter from the type at a fixed index of the static
            // FilterCatalog.FilterList.types, runs it over sourceBitmap and shows the result.
            // Indices follow the order onCreate appended the types; if the list was empty before
            // onCreate, index 17 is the eighteenth type appended, CONTRAST.
            case R.id.filterMain:
                try {
                    // If building or applying the filter throws, including an index past the end
                    // of a list shorter than 33 entries, the catch drops the error and the
                    // indicator lines are skipped, so the preview and the previously marked
                    // indicator stay as they were.
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(17))));
                    // Exactly one of the fourteen indicators ends visible; each case lists all
                    // fourteen so a marker left by any earlier choice is cleared.
                    filterIndicator1.setVisibility(View.VISIBLE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            // Same pattern with index 19; the cases skip indices 18 and 22, so the fourteen of
            // them use 17, 19 to 21 and 23 to 32.
            case R.id.filterAmaro:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(19))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.VISIBLE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterBranann:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(20))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.VISIBLE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterEarlybird:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(21))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.VISIBLE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterHefe:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(23))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.VISIBLE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterHudson:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(24))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.VISIBLE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterInkwell:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(25))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.VISIBLE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterLomo:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(26))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.VISIBLE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterLordkelvin:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(27))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.VISIBLE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterNashville:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(28))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.VISIBLE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterRise:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(29))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.VISIBLE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterSierra:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(30))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.VISIBLE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterSutro:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(31))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.VISIBLE);
                    filterIndicator14.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.filterToaster:
                try {
                    previewImage.setImageBitmap(filterProcessor.applyFilter(sourceBitmap, FilterCatalog.createFilter(FilterCatalog.FilterList.types.get(32))));
                    filterIndicator1.setVisibility(View.GONE);
                    filterIndicator2.setVisibility(View.GONE);
                    filterIndicator3.setVisibility(View.GONE);
                    filterIndicator4.setVisibility(View.GONE);
                    filterIndicator5.setVisibility(View.GONE);
                    filterIndicator6.setVisibility(View.GONE);
                    filterIndicator7.setVisibility(View.GONE);
                    filterIndicator8.setVisibility(View.GONE);
                    filterIndicator9.setVisibility(View.GONE);
                    filterIndicator10.setVisibility(View.GONE);
                    filterIndicator11.setVisibility(View.GONE);
                    filterIndicator12.setVisibility(View.GONE);
                    filterIndicator13.setVisibility(View.GONE);
                    filterIndicator14.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Order matters here: the bitmap is loaded before initViews because initViews puts it into
     * previewImage, and the early return keeps every later step, from the filter renderer to the
     * rounded preview, from reading a null bitmap. The remaining calls bind views and listeners,
     * fill the filter type list, set up three colour lists and a texture list, and prepare the
     * sticker lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit);

        // --- Resolve source image ---
        imagePath = getIntent().getStringExtra("image");
        // The "image" extra must hold a URI string, because it is parsed with Uri.parse and opened
        // through the content resolver; the raw string is kept in imagePath.
        imageUri = Uri.parse(imagePath);

        try {
            // If loading fails, the exception is dropped and sourceBitmap stays null. The editor
            // then closes with a message, as the rest of onCreate reads it as loaded.
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException ignored) {
        }
        // A null bitmap, whether from the caught IOException or a decode that produced nothing,
        // shows a toast and ends the activity; return is needed because finish does not stop the
        // rest of onCreate from running.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Failed To Open Image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // initViews binds the preview, seek bars and panels that later steps and onClick use,
        // fills maskIds and shapeIds, and attaches the two touch listeners.
        initViews();


        saveButton = (Button) findViewById(R.id.save_btn_stkr);

        textMenuPanel = (LinearLayout) findViewById(R.id.linearCensor);
        textStylePanel = (LinearLayout) findViewById(R.id.textStylePanelMain);
        textColorPanel = (LinearLayout) findViewById(R.id.textColorPanelMain);
        textExtraPanel = (LinearLayout) findViewById(R.id.textExtraPanelMain);
        textSizePanel = (LinearLayout) findViewById(R.id.textSizePanel);
        textSpacingPanel = (LinearLayout) findViewById(R.id.textSpacingPanel);
        filterRecycler = (RecyclerView) findViewById(R.id.filterRecycler);
        neonRecycler = (RecyclerView) findViewById(R.id.neonRecycler);
        shadowRecycler = (RecyclerView) findViewById(R.id.shadowRecycler);
        textStyleRecycler = (RecyclerView) findViewById(R.id.textStyleRecycler);

        stickerView = (StickerViewText) findViewById(R.id.sticker_view);

        textStyleButtonA = (ImageView) findViewById(R.id.textStyleButton_A);
        textStyleButtonA.setOnClickListener(this);
        textStyleButtonB = (ImageView) findViewById(R.id.textStyleButton_B);
        textStyleButtonB.setOnClickListener(this);
        textStyleButtonC = (ImageView) findViewById(R.id.textStyleButton_C);
        textStyleButtonC.setOnClickListener(this);
        textStyleButtonD = (ImageView) findViewById(R.id.textStyleButton_D);
        textStyleButtonD.setOnClickListener(this);
        textStyleButtonE = (ImageView) findViewById(R.id.textStyleButton_E);
        textStyleButtonE.setOnClickListener(this);

        alignCenterButton = (LinearLayout) findViewById(R.id.alignCenterButton);
        alignCenterButton.setOnClickListener(this);
        alignLeftButton = (LinearLayout) findViewById(R.id.alignLeftButton);
        alignRightButton = (LinearLayout) findViewById(R.id.alignRightButton);
        alignRightButton.setOnClickListener(this);
        alignJustifyButton = (LinearLayout) findViewById(R.id.alignJustifyButton);
        alignJustifyButton.setOnClickListener(this);

        alignLeftButton.setOnClickListener(this);
        textRotatePanel = (LinearLayout) findViewById(R.id.textRotatePanel);
        textRotatePanel.setOnClickListener(this);
        textSkewPanel = (LinearLayout) findViewById(R.id.textSkewPanel);

        textSkewPanel.setOnClickListener(this);
        textBackgroundPanel = (LinearLayout) findViewById(R.id.textBackgroundPanel);
        textBackgroundPanel.setOnClickListener(this);
        stickerSelectIcon = (ImageView) findViewById(R.id.stickerSelectIcon);
        stickerSelectIcon.setOnClickListener(this);
        strokeTab = (LinearLayout) findViewById(R.id.strokeTab);
        strokeTab.setOnClickListener(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        stickerCenter = new PointF();
        // Touch-down restores the texture adapter's selection from a sticker's fontIndex, which
        // applyTextStyle takes from a position into TextPresets.fontFiles, so this list and
        // fontFiles need the same order for the highlight to match the font.
        ArrayList<DrawableItem> textures = TextPresets.getTextureItems(getApplicationContext());
        EditActivityTextureListener textureListener = new EditActivityTextureListener(this);
        textureAdapter = new TextureAdapter(textures, this, textureListener);
        textStyleRecycler.setAdapter(textureAdapter);
        textStyleRecycler.setHasFixedSize(true);
        textStyleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The text colour list uses getDefaultColorItems, while the shadow and neon lists below
        // each take their own getColorItems result; the neon and shadow click handlers look
        // colours up again through getColorItems at the clicked position, so that list's order
        // must stay the same between calls.
        ArrayList<ColorItem> colorItems = TextPresets.getDefaultColorItems();
        FilterItemListener filterItemListener = new FilterItemListener();
        filterAdapter = new ColorAdapter(colorItems, this, filterItemListener);
        filterRecycler.setAdapter(filterAdapter);
        filterRecycler.setHasFixedSize(true);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ColorItem> shadowColorItems = TextPresets.getColorItems();
        ShadowColorListener shadowColorListener = new ShadowColorListener();
        shadowAdapter = new TextStyleAdapter(shadowColorItems, this, shadowColorListener);
        shadowRecycler.setAdapter(shadowAdapter);
        shadowRecycler.setHasFixedSize(true);
        shadowRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ColorItem> neonColorItems = TextPresets.getColorItems();
        NeonColorListener neonColorListener = new NeonColorListener();
        neonAdapter = new TextStyleAdapter(neonColorItems, this, neonColorListener);
        neonRecycler.setAdapter(neonAdapter);
        neonRecycler.setHasFixedSize(true);
        neonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerView.setStickerListener(new StickerListener());
        // Names go into this new instance, but types go into a static list on the class, so each
        // onCreate appends 33 more entries after any an earlier instance left, while names starts
        // fresh. The fixed indices in onClick match the order below only when that list was empty
        // beforehand.
        filterList = new FilterCatalog.FilterList();
        filterList.names.add("1977");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_1977);
        filterList.names.add("Amaro");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_AMARO);
        filterList.names.add("Brannan");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_BRANNAN);
        filterList.names.add("Earlybird");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_EARLYBIRD);
        filterList.names.add("Hefe");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_HEFE);
        filterList.names.add("Hudson");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_HUDSON);
        filterList.names.add("Inkwell");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_INKWELL);
        filterList.names.add("Lomo");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_LOMO);
        filterList.names.add("LordKelvin");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_LORDKELVIN);
        filterList.names.add("Nashville");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_NASHVILLE);
        filterList.names.add("Rise");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_RISE);
        filterList.names.add("Sierra");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_SIERRA);
        filterList.names.add("sutro");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_SUTRO);
        filterList.names.add("Toaster");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_TOASTER);
        filterList.names.add("Valencia");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_VALENCIA);
        filterList.names.add("Walden");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_WALDEN);
        filterList.names.add("Xproll");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.I_XPROII);
        filterList.names.add("Contrast");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.CONTRAST);
        filterList.names.add("Brightness");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.BRIGHTNESS);
        filterList.names.add("Sepia");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.SEPIA);
        filterList.names.add("Vignette");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.VIGNETTE);
        filterList.names.add("ToneCurve");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.TONE_CURVE);
        filterList.names.add("Lookup");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.LOOKUP_AMATORKA);
        filterList.names.add("SOBEL_EDGE_DETECTION");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.SOBEL_EDGE_DETECTION);
        filterList.names.add("SHARPEN");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.SHARPEN);
        filterList.names.add("GRAYSCALE");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.GRAYSCALE);
        filterList.names.add("FILTER_GROUP");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.FILTER_GROUP);
        filterList.names.add("Posterize");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.POSTERIZE);
        filterList.names.add("Invert");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.INVERT);
        filterList.names.add("Hue");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.HUE);
        filterList.names.add("Monochrome");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.MONOCHROME);
        filterList.names.add("Emboss");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.EMBOSS);
        filterList.names.add("Highlight Shadow");
        FilterCatalog.FilterList.types.add(FilterCatalog.FilterType.HIGHLIGHT_SHADOW);
        // The fourteen filter buttons share this activity as listener; their cases in onClick
        // match by view ID, not by position in the list above.
        findViewById(R.id.filterMain).setOnClickListener(this);
        findViewById(R.id.filterAmaro).setOnClickListener(this);
        findViewById(R.id.filterBranann).setOnClickListener(this);
        findViewById(R.id.filterEarlybird).setOnClickListener(this);
        findViewById(R.id.filterHefe).setOnClickListener(this);
        findViewById(R.id.filterHudson).setOnClickListener(this);
        findViewById(R.id.filterInkwell).setOnClickListener(this);
        findViewById(R.id.filterLomo).setOnClickListener(this);
        findViewById(R.id.filterLordkelvin).setOnClickListener(this);
        findViewById(R.id.filterNashville).setOnClickListener(this);
        findViewById(R.id.filterRise).setOnClickListener(this);
        findViewById(R.id.filterSierra).setOnClickListener(this);
        findViewById(R.id.filterSutro).setOnClickListener(this);
        findViewById(R.id.filterToaster).setOnClickListener(this);
        editPanel = (LinearLayout) findViewById(R.id.editPanel);
        backIcon = (ImageView) findViewById(R.id.backIcon);
        backIcon.setOnClickListener(this);
        fontPanel = (LinearLayout) findViewById(R.id.fontPanel);
        fontPanel.setOnClickListener(this);
        fontIcon = (ImageView) findViewById(R.id.fontIcon);
        fontIcon.setOnClickListener(this);
        textPanel = (LinearLayout) findViewById(R.id.textEffectPanel);
        textPanel.setOnClickListener(this);
        filterPanel = (LinearLayout) findViewById(R.id.filterPanel);
        filterPanel.setOnClickListener(this);
        fillIcon = (ImageView) findViewById(R.id.fillIcon);
        fillIcon.setOnClickListener(this);
        textPanel2 = (LinearLayout) findViewById(R.id.textEffectPanel2);
        textPanel2.setOnClickListener(this);
        borderPanel = (LinearLayout) findViewById(R.id.borderPanel);
        borderPanel.setOnClickListener(this);
        strokeIcon = (ImageView) findViewById(R.id.strokeIcon);
        strokeIcon.setOnClickListener(this);
        shadowPanel = (LinearLayout) findViewById(R.id.shadowPanel);
        shadowPanel.setOnClickListener(this);
        filterIndicator1 = (ImageView) findViewById(R.id.filterIndicator1);
        filterIndicator2 = (ImageView) findViewById(R.id.filterIndicator2);
        filterIndicator3 = (ImageView) findViewById(R.id.filterIndicator3);
        filterIndicator4 = (ImageView) findViewById(R.id.filterIndicator4);
        filterIndicator5 = (ImageView) findViewById(R.id.filterIndicator5);
        filterIndicator6 = (ImageView) findViewById(R.id.filterIndicator6);
        filterIndicator7 = (ImageView) findViewById(R.id.filterIndicator7);
        filterIndicator8 = (ImageView) findViewById(R.id.filterIndicator8);
        filterIndicator9 = (ImageView) findViewById(R.id.filterIndicator9);
        filterIndicator10 = (ImageView) findViewById(R.id.filterIndicator10);
        filterIndicator11 = (ImageView) findViewById(R.id.filterIndicator11);
        filterIndicator12 = (ImageView) findViewById(R.id.filterIndicator12);
        filterIndicator13 = (ImageView) findViewById(R.id.filterIndicator13);
        filterIndicator14 = (ImageView) findViewById(R.id.filterIndicator14);
        // The processor's renderer receives the source bitmap and a render is requested;
        // currentBitmap is then set to the same sourceBitmap object, not a copy.
        filterProcessor = new FilterProcessor(this);

        // Hand the source image to the filter renderer
        filterProcessor.renderer.setImageBitmap(sourceBitmap, false);
        filterProcessor.requestRender();
        filterProcessor.currentBitmap = sourceBitmap;

        // Builds a rounded copy for roundPreview: a same-size bitmap with the source's config,
        // painted by a clamped BitmapShader of the source inside a rounded rectangle with 80-pixel
        // corner radii, leaving only the area outside each corner curve unpainted. A 1000 by 800
        // source gives a 1000 by 800 output with each corner cut on an 80-pixel radius.
        roundPreview = (ImageView) findViewById(R.id.roundPreview);
        Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), 80f, 80f, paint);

        roundPreview.setImageBitmap(output);

        // Tapping the rounded thumbnail runs ResetImageClickListener with this activity.
        roundPreview.setOnClickListener(new ResetImageClickListener(this));


        stickerRecycler = findViewById(R.id.stickerRecycler);
        stickerPreviewRecycler = findViewById(R.id.stickerPreviewRecycler);

        StickerCatalog stickerCatalog = new StickerCatalog(this);
        stickerAdapter = new StickerAdapter(this);
        // On a fresh activity instance the field is always null here, so a helper is created once
        // per instance.
        if (stickerHelper == null) {
            stickerHelper = new StickerHelper(this);
        }
        // The preview adapter gets the stickers of a new StickerCatalog and the shared helper,
        // while stickerAdapter is built from the activity alone.
        stickerPreviewAdapter = new StickerPreviewAdapter(this, stickerHelper, stickerCatalog.stickers);

        stickerRecycler.setAdapter(stickerAdapter);
        stickerPreviewRecycler.setAdapter(stickerPreviewAdapter);

        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerPreviewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        stickerRecycler.setHasFixedSize(true);
        stickerPreviewRecycler.setHasFixedSize(true);

        // Item touches in stickerRecycler go through RecyclerTouchListener to an
        // ActivityHolderCallback wrapping this activity, so taps there do not reach onClick.
        stickerRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, new ActivityHolderCallback(this)));
        // The raw view ID here is looked up by number rather than through R and gets a
        // BackClickListener, so it must match the compiled layout.
        findViewById(2131296311).setOnClickListener(new BackClickListener(this));
        // The save button runs ShareClickListener; saveImage is not called directly here.
        saveButton.setOnClickListener(new ShareClickListener(this));
    }


    /**
     * Used to initialise various view components which will be used further in this class
     **/
    public void initViews() {
        // Binds the preview, frame, panels, labels and seek bars and wires their click handlers,
        // and at the end the touch handlers. It reads sourceBitmap to fill previewImage, so it
        // must run after the bitmap is loaded, as onCreate does.
        maskOverlay = (ImageView) findViewById(R.id.maskOverlay);
        stickerFrame = (FrameLayout) findViewById(R.id.stickerContainer);
        zoomIcon = (ImageView) findViewById(R.id.zoomIcon);
        adjustPanel = (LinearLayout) findViewById(R.id.sizeAdjustPanel);
        toolbarPanel = (LinearLayout) findViewById(R.id.editorToolbar);
        mainToolPanel = (LinearLayout) findViewById(R.id.mainEditPanel);
        textSizeLabel = (TextView) findViewById(R.id.textSizeLabel);
        strokeLabel = (TextView) findViewById(R.id.strokeLabel);
        rotationLabel = (TextView) findViewById(R.id.rotationLabel);
        curvatureLabel = (TextView) findViewById(R.id.curvatureLabel);
        sizeTab = (LinearLayout) findViewById(R.id.sizeTab);
        addStickerButton = (LinearLayout) findViewById(R.id.addStickerButton);
        stickerPickerButton = (LinearLayout) findViewById(R.id.stickerPickerButton);
        editButton = (LinearLayout) findViewById(R.id.editButton);
        textSizeSeekBar = (SeekBar) findViewById(R.id.textSizeSeekBar);
        rotationSeekBar = (SeekBar) findViewById(R.id.rotationSeekBar);
        strokeSeekBar = (SeekBar) findViewById(R.id.strokeSeekBar);
        curvatureSeekBar = (SeekBar) findViewById(R.id.curvatureSeekBar);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        showStickerDialogButton = (LinearLayout) findViewById(R.id.showStickerDialogButton);
        // This button gets its own listener object, so its taps never reach onClick.
        showStickerDialogButton.setOnClickListener(new ShowStickerDialogClickListener(HR_MainEditActivity.this));
        stickerFrame.setOnClickListener(this);
        adjustPanel.setOnClickListener(this);
        zoomIcon.setOnClickListener(this);
        mainToolPanel.setOnClickListener(this);
        toolbarPanel.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        sizeTab.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        stickerPickerButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Clicks on the seek bars match no case in onClick; their value changes go through the
        // seek bar listeners the label cases attach.
        textSizeSeekBar.setOnClickListener(this);
        rotationSeekBar.setOnClickListener(this);
        strokeSeekBar.setOnClickListener(this);
        curvatureSeekBar.setOnClickListener(this);
        textSizeLabel.setOnClickListener(this);
        strokeLabel.setOnClickListener(this);
        rotationLabel.setOnClickListener(this);
        curvatureLabel.setOnClickListener(this);
        // The unfiltered source is shown first; the filter cases and setPreviewBitmap later
        // replace it.
        previewImage.setImageBitmap(sourceBitmap);


        // Raw drawable IDs in the order the mask picker grid shows them; the numbers are not in
        // ascending order, so reordering these lines reorders the grid.
        maskIds.add(2131231049);
        maskIds.add(2131231104);
        maskIds.add(2131231115);
        maskIds.add(2131231126);
        maskIds.add(2131231135);
        maskIds.add(2131231141);
        maskIds.add(2131231152);
        maskIds.add(2131231163);
        maskIds.add(2131231174);
        maskIds.add(2131231050);
        maskIds.add(2131231061);
        maskIds.add(2131231072);
        maskIds.add(2131231082);
        maskIds.add(2131231093);
        maskIds.add(2131231098);
        maskIds.add(2131231099);
        maskIds.add(2131231100);
        maskIds.add(2131231101);
        maskIds.add(2131231103);
        maskIds.add(2131231105);
        maskIds.add(2131231106);
        maskIds.add(2131231107);
        maskIds.add(2131231108);
        maskIds.add(2131231109);
        maskIds.add(2131231110);
        maskIds.add(2131231111);
        maskIds.add(2131231112);
        maskIds.add(2131231113);
        maskIds.add(2131231114);
        maskIds.add(2131231116);
        maskIds.add(2131231117);
        maskIds.add(2131231118);
        maskIds.add(2131231119);
        maskIds.add(2131231120);
        maskIds.add(2131231121);
        maskIds.add(2131231122);
        maskIds.add(2131231123);
        maskIds.add(2131231124);
        maskIds.add(2131231125);
        maskIds.add(2131231127);
        maskIds.add(2131231128);
        maskIds.add(2131231129);
        maskIds.add(2131231130);
        maskIds.add(2131231131);
        maskIds.add(2131231132);
        maskIds.add(2131231133);
        maskIds.add(2131231134);
        maskIds.add(2131231136);
        maskIds.add(2131231137);
        maskIds.add(2131231138);
        maskIds.add(2131231139);
        maskIds.add(2131231140);
        maskIds.add(2131231142);
        maskIds.add(2131231143);
        maskIds.add(2131231144);
        maskIds.add(2131231145);
        maskIds.add(2131231146);
        maskIds.add(2131231147);
        maskIds.add(2131231148);
        maskIds.add(2131231149);
        maskIds.add(2131231150);
        maskIds.add(2131231151);
        maskIds.add(2131231153);
        maskIds.add(2131231154);
        maskIds.add(2131231155);
        maskIds.add(2131231158);
        maskIds.add(2131231159);
        maskIds.add(2131231160);
        maskIds.add(2131231156);
        maskIds.add(2131231157);
        maskIds.add(2131231161);
        maskIds.add(2131231162);
        maskIds.add(2131231164);
        maskIds.add(2131231165);
        maskIds.add(2131231166);
        maskIds.add(2131231167);
        maskIds.add(2131231168);
        maskIds.add(2131231169);
        maskIds.add(2131231170);
        maskIds.add(2131231171);
        maskIds.add(2131231172);
        maskIds.add(2131231173);
        maskIds.add(2131231175);
        maskIds.add(2131231176);
        maskIds.add(2131231177);
        maskIds.add(2131231178);
        maskIds.add(2131231179);
        maskIds.add(2131231180);
        maskIds.add(2131231181);
        maskIds.add(2131231182);
        maskIds.add(2131231183);
        maskIds.add(2131231051);
        maskIds.add(2131231052);
        maskIds.add(2131231053);
        maskIds.add(2131231054);
        maskIds.add(2131231055);
        maskIds.add(2131231056);
        maskIds.add(2131231057);
        maskIds.add(2131231058);
        maskIds.add(2131231059);
        maskIds.add(2131231060);
        maskIds.add(2131231062);
        maskIds.add(2131231063);
        maskIds.add(2131231064);
        maskIds.add(2131231065);
        maskIds.add(2131231066);
        maskIds.add(2131231102);
        maskIds.add(2131231067);
        maskIds.add(2131231068);
        maskIds.add(2131231069);
        maskIds.add(2131231070);
        maskIds.add(2131231071);
        maskIds.add(2131231097);
        maskIds.add(2131231073);
        maskIds.add(2131231074);
        maskIds.add(2131231075);
        maskIds.add(2131231076);
        maskIds.add(2131231077);
        maskIds.add(2131231096);
        maskIds.add(2131231095);
        maskIds.add(2131231078);
        maskIds.add(2131231079);
        maskIds.add(2131231080);
        maskIds.add(2131231081);
        maskIds.add(2131231083);
        maskIds.add(2131231084);
        maskIds.add(2131231085);
        maskIds.add(2131231086);
        maskIds.add(2131231087);
        maskIds.add(2131231088);
        maskIds.add(2131231089);
        maskIds.add(2131231090);
        maskIds.add(2131231091);
        maskIds.add(2131231092);
        maskIds.add(2131231094);

        // shapeIds is filled the same way; the first five IDs appear twice, so positions 0 to 4
        // and 5 to 9 hold the same values.
        shapeIds.add(2131230970);
        shapeIds.add(2131230981);
        shapeIds.add(2131230992);
        shapeIds.add(2131231003);
        shapeIds.add(2131231012);
        shapeIds.add(2131230970);
        shapeIds.add(2131230981);
        shapeIds.add(2131230992);
        shapeIds.add(2131231003);
        shapeIds.add(2131231012);
        shapeIds.add(2131231015);
        shapeIds.add(2131231016);
        shapeIds.add(2131231017);
        shapeIds.add(2131231018);
        shapeIds.add(2131230971);
        shapeIds.add(2131230972);
        shapeIds.add(2131230973);
        shapeIds.add(2131230974);
        shapeIds.add(2131230975);
        shapeIds.add(2131230976);
        shapeIds.add(2131230977);
        shapeIds.add(2131230978);
        shapeIds.add(2131230979);
        shapeIds.add(2131230980);
        shapeIds.add(2131230982);
        shapeIds.add(2131230983);
        shapeIds.add(2131230984);
        shapeIds.add(2131230985);
        shapeIds.add(2131230986);
        shapeIds.add(2131230987);
        shapeIds.add(2131230988);
        shapeIds.add(2131230989);
        shapeIds.add(2131230990);
        shapeIds.add(2131230991);
        shapeIds.add(2131230993);
        shapeIds.add(2131230994);
        shapeIds.add(2131230995);
        shapeIds.add(2131230996);
        shapeIds.add(2131230997);
        shapeIds.add(2131230998);
        shapeIds.add(2131230999);
        shapeIds.add(2131231000);
        shapeIds.add(2131231001);
        shapeIds.add(2131231002);
        shapeIds.add(2131231004);
        shapeIds.add(2131231005);
        shapeIds.add(2131231006);
        shapeIds.add(2131231007);
        shapeIds.add(2131231008);
        shapeIds.add(2131231009);
        shapeIds.add(2131231010);
        shapeIds.add(2131231011);
        shapeIds.add(2131231013);
        shapeIds.add(2131231014);


        // previewImage and stickerFrame each get a separate touch listener class, both given the
        // activity.
        previewImage.setOnTouchListener(new EditorTouchListener(this));
        stickerFrame.setOnTouchListener(new EditorTouchListenerAlt(this));
    }

    /**
     * Unlike switchEditor, this sets only currentEditor: it neither clears the previous editor's
     * in-edit flag nor updates the static selectedEditor. It returns its argument, so it can sit
     * inside an expression.
     */
    public static ImageEditor setCurrentEditor(HR_MainEditActivity activity, ImageEditor editor) {
        activity.currentEditor = editor;
        return editor;
    }

    /**
     * ActivityCallback hook returning the unfiltered source; it is null only before onCreate loads
     * it.
     */
    @Override
    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * Forwards to saveImage, which compresses and writes the bitmap on the calling thread.
     */
    public static void applyBitmap(HR_MainEditActivity activity, Bitmap bitmap) {
        activity.saveImage(bitmap);
    }

    /**
     * Setters like this one return the value they store.
     */
    public static int setSelectedImageRes(HR_MainEditActivity activity, int imageRes) {
        activity.selectedImageRes = imageRes;
        return imageRes;
    }

    public static String setOverlayText(HR_MainEditActivity activity, String text) {
        activity.overlayText = text;
        return text;
    }

    /**
     * Called through ActivityCallback to replace the preview image; sourceBitmap is untouched, so
     * the next filter still starts from the original.
     */
    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
        previewImage.setImageBitmap(bitmap);
    }

    /**
     * With isTemp true a sticker is always added; with false one is added only when stickerView
     * holds none, so a call never duplicates a starting sticker. overlayText is reset to the
     * placeholder either way, even when nothing is added.
     */
    public final void addDefaultSticker(boolean isTemp) {
        overlayText = "Double taps to edit !";

        if (isTemp || stickerView.getStickerCount() == 0) {
            TextSticker textSticker = new TextSticker(this);
            textSticker.text = overlayText;
            // Load font
            Typeface typeface = Typeface.createFromAsset(getAssets(), TextPresets.fontFiles[10]);
            // The font comes from the asset at TextPresets.fontFiles[10] and fontIndex is set to
            // the same 10, so the texture selection restored on touch-down points at that entry.
            textSticker.fontIndex = 10;
            textSticker.textPaint.setTypeface(typeface);
            textSticker.updateLayout();
            // updateLayout runs before addSticker so the sticker is measured with its text and
            // typeface when it is added; refresh then redraws the view.
            stickerView.addSticker(textSticker);
            stickerView.refresh();
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG into the ShareData.folderName directory at the root
     * of external storage, records the path in ShareData.filePath and asks the media scanner to
     * index it. All of this, compression included, runs on the calling thread.
     */
    public final void saveImage(Bitmap bitmap) {
        File file = Environment.getExternalStorageDirectory();
        // mkdirs also creates missing parents; if the directory cannot be made, the failure
        // surfaces as an exception from the FileOutputStream, caught below.
        File myDir = new File(file.getAbsolutePath() + "/" + ShareData.folderName);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        Log.e("TAG", "saveImage: " + myDir.getAbsolutePath().toString());

        // The name is the current time as four-digit year, month and day, an underscore, then
        // hours, minutes and seconds in 24-hour form, plus .jpg; two saves within the same second
        // get the same name and the second overwrites the first.
        String fname = StringUtils.concat(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
        File imageFile = new File(myDir, fname);
        imageFile.renameTo(imageFile);
        String uri = "file://" + file.getAbsolutePath() + "/" + ShareData.folderName + "/" + fname;
        // ShareData.filePath is set to the target path before the file is written. The media scan
        // after the write uses this path.
        ShareData.filePath = file.getAbsolutePath() + "/" + ShareData.folderName + "/" + fname;
        Log.d("cache uri=", uri);

        // try-with-resources closes the stream even when compress throws; a failure is printed and
        // the media scan below still runs on whatever was written.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so transparency
            // in the bitmap is not kept in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan uses ShareData.filePath, and ScanCompletedListener is called back once the
        // scanner has finished with that path.
        MediaScannerConnection.scanFile(this, new String[]{ShareData.filePath}, null, new ScanCompletedListener(this));
    }

    /**
     * Switches the selected text sticker to the font asset at TextPresets.fontFiles[position] and
     * stores position in fontIndex, which touch-down copies back into the texture adapter.
     * position must be a valid index into fontFiles or the array access throws; with no text
     * sticker selected nothing happens. The typeface is loaded from assets again on each call.
     */
    public final void applyTextStyle(View view, int position) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
            Typeface typeface = Typeface.createFromAsset(getAssets(), TextPresets.fontFiles[position]);
            currentTextSticker.fontIndex = position;
            currentTextSticker.textPaint.setTypeface(typeface);
            currentTextSticker.updateLayout();
            stickerView.invalidate();
        }
    }

    /**
     * Decodes one of fifteen mask drawables chosen by id 0 to 14, draws it onto a new ARGB_8888
     * bitmap the size of sourceBitmap, then draws sourceBitmap over it with SRC_IN so the photo
     * survives only where the mask has alpha. The result goes into maskOverlay, which is made
     * visible if it was gone.
     */
    public void applyMask(int id) {
        switch (id) {
            case 0:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230739);
                break;
            case 1:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230735);
                break;
            case 2:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230734);
                break;
            case 3:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230736);
                break;
            case 4:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230737);
                break;
            case 5:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230738);
                break;
            case 6:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230727);
                break;
            case 7:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230740);
                break;
            case 8:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230741);
                break;
            case 9:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230728);
                break;
            case 10:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230729);
                break;
            case 11:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230730);
                break;
            case 12:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230731);
                break;
            case 13:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230732);
                break;
            case 14:
                maskBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230733);
                break;
            // Any other id leaves maskBitmap unchanged, so the last decoded mask is applied again.
            default:
                break;
        }

        // filterBaseBitmap is reset to sourceBitmap on each call, so a new mask is cut from the
        // source rather than from the previous masked result.
        filterBaseBitmap = sourceBitmap;

        // The output takes sourceBitmap's size, not the mask's, and both bitmaps are drawn at 0,0
        // without scaling; a mask smaller than the photo leaves the uncovered area transparent,
        // and a larger one is cut off at the output's edge.
        Bitmap resultMaskedBitmap = Bitmap.createBitmap(filterBaseBitmap.getWidth(),
                filterBaseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultMaskedBitmap);

        // Creating the necessary objects and variables
        Paint paintObject = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each incoming photo pixel scaled by the alpha already on the canvas: under
        // a fully opaque mask pixel the photo shows unchanged, under a fully transparent one
        // nothing shows, and a mask alpha of 128 lets the photo through at about half opacity.
        paintObject.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Adding mask bitmap image in the canvas
        cv.drawBitmap(maskBitmap, 0, 0, null);
        // The mask must be drawn first, because SRC_IN keeps the incoming photo only where the
        // canvas already holds alpha; drawing in the other order would leave the photo unmasked.
        cv.drawBitmap(filterBaseBitmap, 0, 0, paintObject);
        paintObject.setXfermode(null);
        // Both branches set the same bitmap; only the gone case also makes the overlay visible, so
        // an overlay that is INVISIBLE stays that way.
        if (maskOverlay.getVisibility() == View.GONE) {
            maskOverlay.setVisibility(View.VISIBLE);
            maskOverlay.setImageBitmap(resultMaskedBitmap);
        } else {
            maskOverlay.setImageBitmap(resultMaskedBitmap);
        }
    }

    /**
     * Plays a scale-out animation on fromPanel and a scale-in on toPanel delayed by 250 ms, while
     * the visibility flags change at once: toPanel becomes visible and fromPanel INVISIBLE, which,
     * unlike GONE, keeps its space in the layout. Passing the same view as both arguments animates
     * it both ways and leaves it INVISIBLE, since that assignment comes last.
     */
    public void switchPanel(View fromPanel, View toPanel) {
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out_to_left);
        fromPanel.startAnimation(hideAnimation);

        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in_from_right);
        // The offset delays only the incoming animation; the outgoing one starts straight away.
        showAnimation.setStartOffset(250);
        toPanel.startAnimation(showAnimation);

        toPanel.setVisibility(View.VISIBLE);
        fromPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves editing focus: the previous editor, if any, gets setInEdit(false) before the new one
     * gets setInEdit(true); passing the same editor again clears and then sets it, ending in edit.
     * It also writes the static selectedEditor, unlike setCurrentEditor. A null editor throws on
     * the last line after both fields have already been set to null.
     */
    public static void switchEditor(HR_MainEditActivity activity, ImageEditor editor) {
        ImageEditor ic = activity.currentEditor;
        if (ic != null) {
            ic.setInEdit(false);
        }
        activity.currentEditor = editor;
        selectedEditor = editor;
        editor.setInEdit(true);
    }

    /**
     * Returns its argument unchanged; the activity parameter is not read.
     */
    public static float passThrough(HR_MainEditActivity activity, float value) {
        return value;
    }

    /**
     * This and onEditFinished are ActivityCallback hooks with empty bodies, so text changes and
     * edit completion reported through the callback change nothing here.
     */
    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onEditFinished() {

    }

    /**
     * Returns the activity itself, so holders of the callback get an activity Context rather than
     * the application one.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Handle the log of different events while working with editor
     */
    public class StickerListener implements StickerViewText.StickerListener {

        @Override
        public void onStickerAdded(Sticker sticker) {
            Log.d("", "onStickerAdded");
        }

        /**
         * Tapping a sticker opens the text menu only when the main tool panel is showing, so
         * tapping again while the text menu is already open does not replay the panel animation.
         */
        @Override
        public void onStickerClicked(Sticker sticker) {
            Log.d("", "onStickerClicked");
            if (mainToolPanel.getVisibility() == View.VISIBLE) {
                switchPanel(mainToolPanel, textMenuPanel);
            }
        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
            Log.d("", "onStickerDeleted");
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {
            Log.d("", "onStickerDragFinished");
            // A drag moves the bounds, so stickerCenter is refreshed from their centre; the
            // current editor is left as it was.
            RectF bounds = sticker.getBounds();
            stickerCenter.x = bounds.centerX();
            stickerCenter.y = bounds.centerY();
        }

        /**
         * Syncs the controls to the touched sticker: for a text sticker the four adapters are
         * pointed at its stored text colour, font, shadow and neon indices and redrawn, so the
         * highlighted choices match what that sticker uses. For any sticker it then makes the
         * sticker's editor current and records the centre of its bounds.
         */
        @Override
        public void onStickerTouchedDown(Sticker sticker) {
            Log.d(" ", "onStickerTouchedDown");

            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;

                // notifyDataSetChanged follows each selectedPosition write because setting the
                // field alone does not redraw the list.
                HR_MainEditActivity.getFilterAdapter(HR_MainEditActivity.this).selectedPosition = textSticker.textColorIndex;
                HR_MainEditActivity.getFilterAdapter(HR_MainEditActivity.this).notifyDataSetChanged();

                textureAdapter.selectedPosition = textSticker.fontIndex;
                textureAdapter.notifyDataSetChanged();

                HR_MainEditActivity.getShadowAdapter(HR_MainEditActivity.this).selectedPosition = textSticker.shadowColorIndex;
                HR_MainEditActivity.getShadowAdapter(HR_MainEditActivity.this).notifyDataSetChanged();

                HR_MainEditActivity.getNeonAdapter(HR_MainEditActivity.this).selectedPosition = textSticker.neonColorIndex;
                HR_MainEditActivity.getNeonAdapter(HR_MainEditActivity.this).notifyDataSetChanged();
            }

            // This runs for every sticker type, not only text stickers, so any touched sticker's
            // editor becomes current.
            HR_MainEditActivity.setCurrentEditor(HR_MainEditActivity.this, sticker.getEditor());
            // For bounds from (100, 200) to (300, 260), stickerCenter becomes (200, 230).
            RectF bounds = sticker.getBounds();
            stickerCenter.x = bounds.centerX();
            stickerCenter.y = bounds.centerY();
        }

        /**
         * Zoom end updates the current editor and the centre the same way touch-down does, but
         * leaves the adapters alone.
         */
        @Override
        public void onStickerZoomFinished(Sticker sticker) {
            Log.d(" ", "onStickerZoomFinished");
            HR_MainEditActivity.setCurrentEditor(HR_MainEditActivity.this, sticker.getEditor());
            RectF bounds = sticker.getBounds();
            stickerCenter.x = bounds.centerX();
            stickerCenter.y = bounds.centerY();
        }

        /**
         * Only text stickers open the edit dialog; overlayText is set to the sticker's text first,
         * so the dialog opens with that text, or with the placeholder when the text is null.
         */
        @Override
        public void onStickerDoubleTapped(Sticker sticker) {
            if (sticker instanceof TextSticker) {
                overlayText = ((TextSticker) sticker).text;
                showTextEditDialog();
            }
        }
    }

    /**
     * Handle the neon color change while working with editor
     */
    class NeonColorListener implements TextStyleAdapter.OnStyleClickListener {


        public NeonColorListener() {
        }

        /**
         * Gives the selected text sticker a glow: a shadow layer of radius 8 with no offset, so
         * the colour spreads evenly around the glyphs. pos indexes a fresh getColorItems list, the
         * same source neonAdapter was built from, so positions line up as long as that list keeps
         * its order.
         */
        @Override
        public void onItemClick(View view, int pos) {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                currentTextSticker = (TextSticker) stickerView.getCurrentSticker();

                int color = getResources().getColor(TextPresets.getColorItems().get(pos).colorRes);
                currentTextSticker.neonColorIndex = pos;
                // A Paint holds a single shadow layer, so this replaces any shadow set by
                // ShadowColorListener, and a later shadow pick replaces this glow; both indices
                // stay stored on the sticker.
                currentTextSticker.textPaint.setShadowLayer(8.0F, 0.0F, 0.0F, color);
                currentTextSticker.updateLayout();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Handle the shadow color change while working with editor
     */
    class ShadowColorListener implements TextStyleAdapter.OnStyleClickListener {


        public ShadowColorListener() {
        }

        /**
         * Gives the selected text sticker a thin drop shadow of radius 1, moved 1 pixel right and
         * 1 down, in the colour at pos of getColorItems; shadowColorIndex records pos so
         * touch-down can highlight it again. It shares the paint's one shadow layer with the neon
         * glow.
         */
        @Override
        public void onItemClick(View view, int pos) {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                currentTextSticker = (TextSticker) stickerView.getCurrentSticker();

                int color = getResources().getColor(TextPresets.getColorItems().get(pos).colorRes);
                currentTextSticker.shadowColorIndex = pos;
                currentTextSticker.textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, color);
                currentTextSticker.updateLayout();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Handed to the text colour adapter in onCreate; its activity field refers to the enclosing
     * activity instance.
     */
    public class FilterItemListener implements ColorAdapter.OnColorSelectListener {
        public final HR_MainEditActivity activity = HR_MainEditActivity.this;
    }

}
