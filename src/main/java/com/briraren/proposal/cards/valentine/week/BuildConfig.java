package com.briraren.proposal.cards.valentine.week;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
