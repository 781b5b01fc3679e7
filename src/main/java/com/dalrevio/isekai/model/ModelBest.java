package com.dalrevio.isekai.model;

/** A category of the home's best-rated list. */
public class ModelBest extends ModelAction {
}
