package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;
import com.bravafen.lightcrownphoto.R;

public class ShowStickerDialogClickListener implements View.OnClickListener {
    public final HR_MainEditActivity editor;

    public ShowStickerDialogClickListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Builds a fresh dialog on each click, showing shapeIds in a grid; picking an item adds a
        // sticker and dismisses it.
        final Dialog dialog = new Dialog(editor, 2131755208);
        dialog.setContentView(2131492922);
        GridView gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new IconGridAdapter(editor, editor.shapeIds));
        gridView.setOnItemClickListener(new ItemClickListener(this, dialog));
        dialog.show();
    }
}
