/*
 * Weapon kinds for ships; Ship's constructor starts each with singleLaser.
 */
package com.talrora.shooterwallpaper;

public enum WeaponType {
    none,
    singleLaser,
    doubleLaser,
    tripleLaser,
    singleCharge;
}
