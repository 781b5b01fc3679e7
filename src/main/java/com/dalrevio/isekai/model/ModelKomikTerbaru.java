package com.dalrevio.isekai.model;

/** A manga in the latest list. */
public class ModelKomikTerbaru extends ModelKomikList {
}
