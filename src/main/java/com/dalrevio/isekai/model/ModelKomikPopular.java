package com.dalrevio.isekai.model;

/** A manga in the popular list. */
public class ModelKomikPopular extends ModelKomikList {
}
