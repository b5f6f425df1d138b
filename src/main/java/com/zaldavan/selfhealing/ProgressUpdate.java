/*
 * Callback interface through which an implementer receives an integer progress value.
 */
package com.zaldavan.selfhealing;

public interface ProgressUpdate {

    void onProgressChanged(int Progress);
}
