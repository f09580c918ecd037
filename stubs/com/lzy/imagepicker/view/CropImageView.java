// Stand-in for lzy ImagePicker's crop view: only the crop shapes that the app configures.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
