package com.dalrevio.isekai.model;

/** A manga in the best-rated list. */
public class ModelKomikBestRate extends ModelKomikList {
}
