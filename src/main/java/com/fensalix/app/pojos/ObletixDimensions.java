package com.fensalix.app.pojos;

/**
 * Where the five layers of the outfit screen sit and how large they are, in pixels, as
 * ObletixUtils.calculateLayerHeightsAndPositions works them out for a screen.
 */
public class ObletixDimensions {
    public int layer1Top;
    public int layer2Top;
    public int layer3Top;
    public int layer4Top;
    public int layer5Top;
    public int layer1Height;
    public int layer2Height;
    public int layer3Height;
    public int layer4Height;
    public int layer5Height;
    public int layer1Width;
    public int layer2Width;
    public int layer3Width;
    public int layer4Width;
    public int layer5Width;
    public int layer5MarginCorrection;
    public int scaledLayer1RVHeight;
    public int layer3CorrectedHeight;
    /** The right edge that layer 5's items are aligned to. */
    public int layer5Right;
    public int layer4Bottom;
    /** How much an item shrinks per item beside it (the shrinking algorithm's factor). */
    public float magicFactorX;
    /** The screen's scale for item margins. */
    public float scale;
}
