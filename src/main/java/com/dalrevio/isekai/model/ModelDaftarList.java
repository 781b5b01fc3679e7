package com.dalrevio.isekai.model;

/** A manga in the full (daftar) list. */
public class ModelDaftarList extends ModelKomikList {
}
