/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate): a camera move, applied to the
 * current camera position.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current) {
        return move.apply(current);
    }
}
