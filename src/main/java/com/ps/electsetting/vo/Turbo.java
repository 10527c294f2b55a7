/*
 * Holds thirty-five independent byte values in a plain mutable bean, each with its own getter and
 * setter. No method validates, scales or derives one field from another, so any range or relation
 * between fields is up to the code that fills or reads the object. Every field starts at 0, the
 * Java default for byte, until its setter is called.
 */
package com.ps.electsetting.vo;

public class Turbo {

	/**
	 * Twenty-one fields; b_swip and b_swi_p are distinct, as are b_sta_r, b_sta and b_sta_rpm, so
	 * a setter for one never changes the other. The numbered pairs such as b_pun_r1 and b_pun_r2
	 * are two separate stored bytes, not one split value.
	 */
	private byte b_pro,b_run_m,b_vol_c,b_esc_p,b_mot_r,b_bec_o,b_pun_r1,b_pun_r2,b_thr_s,b_swip,b_thc,b_ini_b,b_dra_b,b_bra_s,b_bra_r1,b_swi_p,b_bra_r2,b_bra_c,b_boo_t,b_sta_r,b_end_r;
	/**
	 * Twelve further byte fields, stored and read the same way as the line above with no link
	 * between them.
	 */
	private byte b_sta,b_slo,b_tur_t,b_act_m,b_tur_d,b_sta_rpm,b_tur_on,b_tur_off,b_bat_mv,b_esc_mt,b_mot_mt,b_mot_mr;

	/**
	 * Last two fields; like the rest they are signed, so a raw 255 reads back as -1 and needs &
	 * 0xFF to be seen as 255.
	 */
	private byte b_klvl,b_tlvl;

	public byte getB_pro() {
		return b_pro;
	}

	/**
	 * Every setter stores its argument as given; a caller passing an int must cast it, and (byte)
	 * 300 becomes 44 because only the low eight bits are kept.
	 */
	public void setB_pro(byte b_pro) {
		this.b_pro = b_pro;
	}

	public byte getB_run_m() {
		return b_run_m;
	}

	public void setB_run_m(byte b_run_m) {
		this.b_run_m = b_run_m;
	}

	public byte getB_vol_c() {
		return b_vol_c;
	}

	public void setB_vol_c(byte b_vol_c) {
		this.b_vol_c = b_vol_c;
	}

	public byte getB_esc_p() {
		return b_esc_p;
	}

	public void setB_esc_p(byte b_esc_p) {
		this.b_esc_p = b_esc_p;
	}

	public byte getB_mot_r() {
		return b_mot_r;
	}

	public void setB_mot_r(byte b_mot_r) {
		this.b_mot_r = b_mot_r;
	}

	public byte getB_bec_o() {
		return b_bec_o;
	}

	public void setB_bec_o(byte b_bec_o) {
		this.b_bec_o = b_bec_o;
	}

	public byte getB_pun_r1() {
		return b_pun_r1;
	}

	public void setB_pun_r1(byte b_pun_r1) {
		this.b_pun_r1 = b_pun_r1;
	}

	public byte getB_pun_r2() {
		return b_pun_r2;
	}

	public void setB_pun_r2(byte b_pun_r2) {
		this.b_pun_r2 = b_pun_r2;
	}

	public byte getB_thr_s() {
		return b_thr_s;
	}

	public void setB_thr_s(byte b_thr_s) {
		this.b_thr_s = b_thr_s;
	}

	public byte getB_swip() {
		return b_swip;
	}

	/**
	 * Writes b_swip only; b_swi_p keeps its own value and has its own setter below.
	 */
	public void setB_swip(byte b_swip) {
		this.b_swip = b_swip;
	}

	public byte getB_thc() {
		return b_thc;
	}

	public void setB_thc(byte b_thc) {
		this.b_thc = b_thc;
	}

	public byte getB_ini_b() {
		return b_ini_b;
	}

	public void setB_ini_b(byte b_ini_b) {
		this.b_ini_b = b_ini_b;
	}

	public byte getB_dra_b() {
		return b_dra_b;
	}

	public void setB_dra_b(byte b_dra_b) {
		this.b_dra_b = b_dra_b;
	}

	public byte getB_bra_s() {
		return b_bra_s;
	}

	public void setB_bra_s(byte b_bra_s) {
		this.b_bra_s = b_bra_s;
	}

	public byte getB_bra_r1() {
		return b_bra_r1;
	}

	public void setB_bra_r1(byte b_bra_r1) {
		this.b_bra_r1 = b_bra_r1;
	}

	public byte getB_swi_p() {
		return b_swi_p;
	}

	public void setB_swi_p(byte b_swi_p) {
		this.b_swi_p = b_swi_p;
	}

	public byte getB_bra_r2() {
		return b_bra_r2;
	}

	public void setB_bra_r2(byte b_bra_r2) {
		this.b_bra_r2 = b_bra_r2;
	}

	public byte getB_bra_c() {
		return b_bra_c;
	}

	public void setB_bra_c(byte b_bra_c) {
		this.b_bra_c = b_bra_c;
	}

	public byte getB_boo_t() {
		return b_boo_t;
	}

	public void setB_boo_t(byte b_boo_t) {
		this.b_boo_t = b_boo_t;
	}

	public byte getB_sta_r() {
		return b_sta_r;
	}

	public void setB_sta_r(byte b_sta_r) {
		this.b_sta_r = b_sta_r;
	}

	public byte getB_end_r() {
		return b_end_r;
	}

	public void setB_end_r(byte b_end_r) {
		this.b_end_r = b_end_r;
	}

	public byte getB_sta() {
		return b_sta;
	}

	public void setB_sta(byte b_sta) {
		this.b_sta = b_sta;
	}

	public byte getB_slo() {
		return b_slo;
	}

	public void setB_slo(byte b_slo) {
		this.b_slo = b_slo;
	}

	public byte getB_tur_t() {
		return b_tur_t;
	}

	public void setB_tur_t(byte b_tur_t) {
		this.b_tur_t = b_tur_t;
	}

	public byte getB_act_m() {
		return b_act_m;
	}

	public void setB_act_m(byte b_act_m) {
		this.b_act_m = b_act_m;
	}

	public byte getB_tur_d() {
		return b_tur_d;
	}

	public void setB_tur_d(byte b_tur_d) {
		this.b_tur_d = b_tur_d;
	}

	public byte getB_sta_rpm() {
		return b_sta_rpm;
	}

	/**
	 * Only one byte is kept, so a value above 127 is stored as negative, and one above 255 cannot
	 * be held here without losing its high bits.
	 */
	public void setB_sta_rpm(byte b_sta_rpm) {
		this.b_sta_rpm = b_sta_rpm;
	}

	public byte getB_tur_on() {
		return b_tur_on;
	}

	public void setB_tur_on(byte b_tur_on) {
		this.b_tur_on = b_tur_on;
	}

	public byte getB_tur_off() {
		return b_tur_off;
	}

	public void setB_tur_off(byte b_tur_off) {
		this.b_tur_off = b_tur_off;
	}

	public byte getB_bat_mv() {
		return b_bat_mv;
	}

	public void setB_bat_mv(byte b_bat_mv) {
		this.b_bat_mv = b_bat_mv;
	}

	public byte getB_esc_mt() {
		return b_esc_mt;
	}

	public void setB_esc_mt(byte b_esc_mt) {
		this.b_esc_mt = b_esc_mt;
	}

	public byte getB_mot_mt() {
		return b_mot_mt;
	}

	public void setB_mot_mt(byte b_mot_mt) {
		this.b_mot_mt = b_mot_mt;
	}

	public byte getB_mot_mr() {
		return b_mot_mr;
	}

	public void setB_mot_mr(byte b_mot_mr) {
		this.b_mot_mr = b_mot_mr;
	}

	public byte getB_klvl() {
		return b_klvl;
	}

	public void setB_klvl(byte b_klvl) {
		this.b_klvl = b_klvl;
	}

	public byte getB_tlvl() {
		return b_tlvl;
	}

	/**
	 * Like every setter in this class it returns nothing and does not check the value, so b_tlvl
	 * always holds exactly the last byte passed in.
	 */
	public void setB_tlvl(byte b_tlvl) {
		this.b_tlvl = b_tlvl;
	}
	
}
