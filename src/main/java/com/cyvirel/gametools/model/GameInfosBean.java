/*
 * Extends RequestData, unlike the BaseModel beans, and carries a single packages string, which
 * toString prints.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.RequestData;

public final class GameInfosBean extends RequestData {
	private static final long serialVersionUID = 8482235590018799318L;
	/**
	 * Packages packages
	 */
	private String packages;

	public final String getPackages() {
		return packages;
	}

	public final void setPackages(final String packages) {
		this.packages = packages;
	}

	@Override
	public final String toString() {
		return "GameInfosBean [packages=" + packages + "]";
	}

}
