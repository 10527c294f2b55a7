/*
 * Holds nine byte values in a plain mutable bean with a getter and setter per field; no field is
 * checked, converted or tied to another, and each starts at 0.
 */
package com.ps.electsetting.vo;

public class Gecko {

	/**
	 * Values are signed bytes in -128..127; a raw 250 reads back as -6, and & 0xFF restores 250
	 * when an unsigned value is needed.
	 */
	private byte  b_bat,b_covt,b_lvcot,b_sus,b_mot,b_sbecvo,b_mor,b_gom,b_brt;

	public byte getB_brt() {
		return b_brt;
	}

	public void setB_brt(byte b_brt) {
		this.b_brt = b_brt;
	}

	public byte getB_bat() {
		return b_bat;
	}

	public void setB_bat(byte b_bat) {
		this.b_bat = b_bat;
	}

	public byte getB_covt() {
		return b_covt;
	}

	public void setB_covt(byte b_covt) {
		this.b_covt = b_covt;
	}

	public byte getB_lvcot() {
		return b_lvcot;
	}

	public void setB_lvcot(byte b_lvcot) {
		this.b_lvcot = b_lvcot;
	}

	public byte getB_sus() {
		return b_sus;
	}

	public void setB_sus(byte b_sus) {
		this.b_sus = b_sus;
	}

	public byte getB_mot() {
		return b_mot;
	}

	public void setB_mot(byte b_mot) {
		this.b_mot = b_mot;
	}

	public byte getB_sbecvo() {
		return b_sbecvo;
	}

	public void setB_sbecvo(byte b_sbecvo) {
		this.b_sbecvo = b_sbecvo;
	}

	public byte getB_mor() {
		return b_mor;
	}

	public void setB_mor(byte b_mor) {
		this.b_mor = b_mor;
	}

	public byte getB_gom() {
		return b_gom;
	}

	public void setB_gom(byte b_gom) {
		this.b_gom = b_gom;
	}
	
}
