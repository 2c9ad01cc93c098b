/*
 * Holds an atlas's pixel width and height, its image name and its sprite entries.
 */
package com.talrilia.dunder2d.atlas;

import java.util.List;

import com.talrilia.dunder2d.auth.VerificationInfo;

public class Atlas extends VerificationInfo {

    public int w;
    public int h;
    public String image;

    public List<SpriteEntry> sprites;
}
