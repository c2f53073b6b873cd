// Stand-in for PictureSelector's camera close listener.
package com.luck.picture.lib.camera.listener;

public interface ClickListener {
    void onClick();
}
