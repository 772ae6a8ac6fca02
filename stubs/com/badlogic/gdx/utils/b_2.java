// Stand-in: the game's obfuscated name for libGDX's Base64Coder (see Base64Coder).
package com.badlogic.gdx.utils;

public class b_2 extends Base64Coder {
}
