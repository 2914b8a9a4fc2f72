// Stand-in for the listener of the floating-view library that no
// registry serves: tells the owner of a magnet view about clicks and removal.
package com.torvenix.floatingview;

public interface FloatingListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
