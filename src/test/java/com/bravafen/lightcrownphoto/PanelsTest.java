/*
 * Walks the editor's panel buttons in a sequence a user can follow and checks the visibility each
 * click leaves. Each row names a button, the panel it hides and the panel it shows. Each row
 * starts on the panel the previous row opened, so the rows depend on their order.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/**
 * Each panel button switches from its panel to the next.
 */
public class PanelsTest extends EditorTestBase {

    @Test
    public void eachButtonSwitchesToItsPanel() throws Exception {
        HR_MainEditActivity editor = openEditor();
        // button, the panel it leaves, the panel it opens; in an order a user can click them.
        int[][] steps = {
                {R.id.sizeTab, R.id.mainEditPanel, R.id.sizeAdjustPanel},
                {R.id.zoomIcon, R.id.sizeAdjustPanel, R.id.mainEditPanel},
                {R.id.editButton, R.id.mainEditPanel, R.id.editPanel},
                {R.id.textEffectPanel, R.id.editPanel, R.id.fontPanel},
                {R.id.fontIcon, R.id.fontPanel, R.id.editPanel},
                {R.id.textEffectPanel2, R.id.editPanel, R.id.filterPanel},
                {R.id.fillIcon, R.id.filterPanel, R.id.editPanel},
                {R.id.shadowPanel, R.id.editPanel, R.id.borderPanel},
                {R.id.strokeIcon, R.id.borderPanel, R.id.editPanel},
                {R.id.backIcon, R.id.editPanel, R.id.mainEditPanel},
                {R.id.addStickerButton, R.id.mainEditPanel, R.id.linearCensor},
                {R.id.strokeTab, R.id.linearCensor, R.id.textSizePanel},
                {R.id.textStyleButton_A, R.id.textSizePanel, R.id.linearCensor},
                {R.id.textRotatePanel, R.id.linearCensor, R.id.textSpacingPanel},
                {R.id.textStyleButton_B, R.id.textSpacingPanel, R.id.linearCensor},
                {R.id.textBackgroundPanel, R.id.linearCensor, R.id.textStylePanelMain},
                {R.id.textStyleButton_D, R.id.textStylePanelMain, R.id.linearCensor},
                {R.id.alignCenterButton, R.id.linearCensor, R.id.textColorPanelMain},
                {R.id.textStyleButton_E, R.id.textColorPanelMain, R.id.linearCensor},
                {R.id.textSkewPanel, R.id.linearCensor, R.id.textExtraPanelMain},
                {R.id.stickerSelectIcon, R.id.textExtraPanelMain, R.id.linearCensor},
                {R.id.textStyleButton_C, R.id.linearCensor, R.id.mainEditPanel},
        };
        // Each step relies on the panel the step before left visible.
        for (int[] step : steps) {
            editor.findViewById(step[0]).performClick();
            String name = editor.getResources().getResourceEntryName(step[0]);
            // The panel left must become INVISIBLE, not GONE, so it keeps its room in the layout;
            // the button's resource name labels a failing step.
            assertEquals(name, View.INVISIBLE, editor.findViewById(step[1]).getVisibility());
            assertEquals(name, View.VISIBLE, editor.findViewById(step[2]).getVisibility());
        }
    }
}
