/*
 * Declares an empty class with no fields, methods or state.
 */
package com.fensalix.app.pojos;

public class VideoItem {}
