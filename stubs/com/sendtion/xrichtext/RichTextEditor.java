// Stand-in for XRichText's RichTextEditor (com.sendtion.xrichtext.RichTextEditor): an editor made
// of text blocks and images. An image goes in at the cursor of the last focused text block,
// splitting it; Backspace at the start of a block after an image removes that image; buildEditData
// gives the blocks in order. Written from this app's callers.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {

    /**
     * One block of the edited content: text (inputStr) or an image (imagePath).
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("请输入内容");
        allLayout.addView(first, blockParams());
        lastFocusEdit = first;
    }

    /**
     * The number of blocks, i.e. the index that appends.
     */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = createEditText("");
        editText.setText(editStr);
        allLayout.addView(editText, index, blockParams());
        lastFocusEdit = editText;
    }

    /**
     * Inserts the image file at the cursor of the last focused text block, scaled to width (the
     * editor's width when width is 0 or less). Text after the cursor moves to a new block after it.
     */
    public void insertImage(String imagePath, int width) {
        Bitmap bitmap = decode(imagePath, width > 0 ? width : getResources().getDisplayMetrics().widthPixels);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + imagePath);
        }
        EditText edit = lastFocusEdit;
        int index = allLayout.indexOfChild(edit);
        if (index < 0) {
            addEditTextAtIndex(getLastIndex(), "");
            edit = lastFocusEdit;
            index = allLayout.indexOfChild(edit);
        }
        String text = edit.getText().toString();
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        if (before.length() == 0) {
            addImageViewAtIndex(index, imagePath, bitmap);
        } else {
            edit.setText(before);
            addImageViewAtIndex(index + 1, imagePath, bitmap);
            addEditTextAtIndex(index + 2, after);
            lastFocusEdit.requestFocus();
            lastFocusEdit.setSelection(0);
        }
    }

    /**
     * The blocks in order: each text block with inputStr, each image with imagePath.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }

    private void addImageViewAtIndex(int index, String imagePath, Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(imagePath);
        allLayout.addView(imageView, index, blockParams());
    }

    private EditText createEditText(String hint) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        editText.setPadding(padding, padding / 2, padding, padding / 2);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getSelectionStart() == 0 && editText.getSelectionEnd() == 0) {
                    return removeImageBefore(editText);
                }
                return false;
            }
        });
        return editText;
    }

    /**
     * Removes the image just before the text block; a text block before that image takes in the
     * block's text.
     */
    private boolean removeImageBefore(EditText editText) {
        int index = allLayout.indexOfChild(editText);
        if (index <= 0 || !(allLayout.getChildAt(index - 1) instanceof ImageView)) {
            return false;
        }
        allLayout.removeViewAt(index - 1);
        View previous = index - 2 >= 0 ? allLayout.getChildAt(index - 2) : null;
        if (previous instanceof EditText) {
            EditText target = (EditText) previous;
            Editable text = target.getText();
            int cursor = text.length();
            text.append(editText.getText());
            allLayout.removeView(editText);
            target.requestFocus();
            target.setSelection(cursor);
            lastFocusEdit = target;
        }
        return true;
    }

    private static LinearLayout.LayoutParams blockParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
