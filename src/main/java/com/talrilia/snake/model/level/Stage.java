package com.talrilia.snake.model.level;

public final class Stage {

    public Pointer[] pointers;
    /**
     * getPointerCount guards only pointers; edibles has no null-safe accessor.
     */
    public Marker[] edibles;

    // ------


    //return the number of pointers this object contains, 0 when there are none
    public final int getPointerCount() {
        return pointers == null ? 0 : pointers.length;
    }
}
