/*
 * Holds only static data: int arrays of large integer ids and small int constants from 0 to 66,
 * with no behavior beyond a private constructor. This follows the generated Android resource-class
 * layout. In that layout each array lists attribute ids in a fixed order, and each small constant
 * is a zero-based position into one of those arrays, so an array and the constants that point into
 * it have to change together. The constants are compile-time values. The arrays are built once,
 * when the class is initialized, and nothing here changes them afterwards.
 */
package com.google.android.material;

/**
 * The class is final and its only constructor is private, so it serves as a namespace for static
 * values. Because every int field is a public static final compile-time constant, Java copies its
 * value into any class that reads it at compile time. Editing a value here does not reach
 * already-compiled callers until they are recompiled.
 */
public final class R$styleable {
   /**
    * Many constants share a value: A0 and A2 are both 14, and B, O, a4 and k are all 0. The value
    * alone cannot show which array a constant is meant for, so only the name tells them apart.
    */
   public static final int A0 = 14;
   public static final int A1 = 0;
   public static final int A2 = 14;
   public static final int A3 = 1;
   public static final int A4 = 5;
   public static final int A5 = 3;
   /**
    * Values of 42 and above, like this 55, are past the end of every array in the class except w5.
    * For example, l0 has 42 entries (positions 0 to 41) and N has 22. Only w5, with 67 entries,
    * can hold a position this high without ArrayIndexOutOfBoundsException.
    */
   public static final int A6 = 55;
   public static final int B = 0;
   public static final int B0 = 15;
   public static final int B1 = 1;
   public static final int B2 = 15;
   public static final int B4 = 6;
   public static final int B5 = 4;
   public static final int B6 = 56;
   public static final int C = 1;
   public static final int C0 = 16;
   public static final int C1 = 2;
   public static final int C2 = 16;
   public static final int C3 = 0;
   public static final int C4 = 7;
   public static final int C5 = 5;
   public static final int C6 = 59;
   public static final int D = 2;
   public static final int D0 = 17;
   public static final int D1 = 3;
   public static final int D2 = 19;
   public static final int D3 = 1;
   public static final int D5 = 6;
   public static final int D6 = 60;
   public static final int E = 3;
   public static final int E0 = 18;
   public static final int E1 = 4;
   public static final int E2 = 20;
   public static final int E4 = 0;
   public static final int E5 = 7;
   public static final int E6 = 61;
   public static final int F = 4;
   public static final int F0 = 19;
   public static final int F1 = 5;
   public static final int F3 = 0;
   public static final int F5 = 8;
   public static final int F6 = 62;
   public static final int G = 5;
   public static final int G0 = 20;
   public static final int G1 = 6;
   public static final int G2 = 0;
   public static final int G3 = 1;
   public static final int G4 = 0;
   public static final int G5 = 9;
   public static final int G6 = 63;
   public static final int H = 6;
   public static final int H0 = 21;
   public static final int H1 = 7;
   public static final int H2 = 1;
   public static final int H3 = 2;
   public static final int H4 = 1;
   public static final int H5 = 10;
   public static final int H6 = 64;
   public static final int I = 7;
   public static final int I0 = 22;
   public static final int I1 = 8;
   public static final int I2 = 2;
   public static final int I4 = 2;
   public static final int I5 = 11;
   public static final int I6 = 65;
   public static final int J = 8;
   public static final int J0 = 23;
   public static final int J1 = 9;
   public static final int J3 = 0;
   public static final int J4 = 3;
   public static final int J5 = 12;
   /**
    * At 66 this is the largest constant in the class, and it equals the last position of w5 (67
    * entries, positions 0 to 66). Anything larger would be out of range for every array declared
    * below.
    */
   public static final int J6 = 66;
   public static final int K = 9;
   public static final int K0 = 24;
   public static final int K1 = 10;
   public static final int K2 = 1;
   public static final int K3 = 1;
   public static final int K4 = 4;
   public static final int K5 = 13;
   public static final int L = 10;
   public static final int L0 = 25;
   public static final int L1 = 11;
   public static final int L2 = 2;
   public static final int L3 = 2;
   public static final int L4 = 5;
   public static final int L5 = 14;
   public static final int L6 = 0;
   public static final int M = 11;
   public static final int M0 = 26;
   public static final int M1 = 12;
   public static final int M2 = 3;
   public static final int M4 = 6;
   public static final int M5 = 15;
   public static final int M6 = 1;
   public static final int N0 = 27;
   public static final int N1 = 15;
   public static final int N2 = 4;
   public static final int N3 = 0;
   public static final int N4 = 7;
   public static final int N5 = 16;
   public static final int N6 = 2;
   public static final int O = 0;
   public static final int O0 = 28;
   public static final int O1 = 16;
   public static final int O2 = 6;
   public static final int O3 = 1;
   public static final int O4 = 8;
   public static final int O5 = 17;
   public static final int P = 1;
   public static final int P0 = 29;
   public static final int P2 = 7;
   public static final int P4 = 9;
   public static final int P5 = 18;
   public static final int P6 = 0;
   public static final int Q = 2;
   public static final int Q0 = 30;
   public static final int Q1 = 0;
   public static final int Q2 = 8;
   public static final int Q3 = 0;
   public static final int Q4 = 10;
   public static final int Q5 = 19;
   public static final int Q6 = 1;
   public static final int R = 3;
   public static final int R0 = 31;
   public static final int R2 = 9;
   public static final int R3 = 1;
   public static final int R4 = 11;
   public static final int R5 = 20;
   public static final int R6 = 2;
   public static final int S = 4;
   public static final int S0 = 32;
   public static final int S1 = 0;
   public static final int S3 = 2;
   public static final int S4 = 12;
   public static final int S5 = 21;
   public static final int S6 = 3;
   public static final int T = 5;
   public static final int T0 = 33;
   public static final int T1 = 1;
   public static final int T2 = 0;
   public static final int T3 = 3;
   public static final int T4 = 13;
   public static final int T5 = 22;
   public static final int T6 = 4;
   public static final int U = 6;
   public static final int U0 = 34;
   public static final int U2 = 1;
   public static final int U3 = 4;
   public static final int U4 = 14;
   public static final int U5 = 23;
   public static final int U6 = 5;
   public static final int V = 7;
   public static final int V0 = 35;
   public static final int V1 = 0;
   public static final int V2 = 2;
   public static final int V4 = 15;
   public static final int V5 = 24;
   public static final int V6 = 6;
   public static final int W = 8;
   public static final int W0 = 36;
   public static final int W1 = 1;
   public static final int W2 = 3;
   public static final int W3 = 0;
   public static final int W4 = 16;
   public static final int W5 = 25;
   public static final int W6 = 7;
   public static final int X = 9;
   public static final int X0 = 37;
   public static final int X1 = 2;
   public static final int X2 = 4;
   public static final int X4 = 17;
   public static final int X5 = 26;
   public static final int Y = 10;
   public static final int Y0 = 39;
   public static final int Y2 = 5;
   public static final int Y3 = 0;
   public static final int Y4 = 18;
   public static final int Y5 = 27;
   public static final int Z = 11;
   public static final int Z0 = 40;
   public static final int Z1 = 3;
   public static final int Z2 = 6;
   public static final int Z4 = 19;
   public static final int Z5 = 28;
   public static final int a0 = 12;
   public static final int a1 = 41;
   public static final int a2 = 4;
   public static final int a3 = 7;
   public static final int a4 = 0;
   public static final int a5 = 20;
   public static final int a6 = 29;
   public static final int b = 0;
   public static final int b0 = 13;
   public static final int b2 = 5;
   public static final int b3 = 8;
   public static final int b4 = 1;
   public static final int b5 = 21;
   public static final int b6 = 30;
   public static final int c = 1;
   public static final int c0 = 14;
   public static final int c1 = 0;
   public static final int c3 = 9;
   public static final int c4 = 2;
   public static final int c5 = 22;
   public static final int c6 = 31;
   public static final int d = 2;
   public static final int d0 = 15;
   public static final int d1 = 1;
   public static final int d2 = 0;
   public static final int d4 = 3;
   public static final int d5 = 23;
   public static final int d6 = 32;
   public static final int e = 3;
   public static final int e0 = 16;
   public static final int e1 = 2;
   public static final int e2 = 1;
   public static final int e3 = 0;
   public static final int e4 = 4;
   public static final int e5 = 24;
   public static final int e6 = 33;
   public static final int f = 4;
   public static final int f0 = 17;
    public static final int f1 = 3;
    public static final int f2 = 2;
    public static final int f3 = 1;
    public static final int f4 = 5;
    public static final int f5 = 25;
    public static final int f6 = 34;
    public static final int g = 5;
    public static final int g0 = 18;
    public static final int g1 = 4;
    public static final int g2 = 3;
    public static final int g3 = 2;
    public static final int g4 = 6;
    public static final int g6 = 35;
    public static final int h = 6;
    public static final int h0 = 19;
    public static final int h1 = 5;
    public static final int h3 = 3;
    public static final int h4 = 7;
    public static final int h5 = 0;
    public static final int h6 = 36;
    public static final int i = 7;
    public static final int i0 = 20;
    public static final int i1 = 6;
    public static final int i2 = 0;
    public static final int i3 = 4;
    public static final int i4 = 8;
    public static final int i5 = 1;
    public static final int i6 = 37;
    public static final int j2 = 1;
    public static final int j3 = 5;
    public static final int j4 = 9;
    public static final int j5 = 2;
    public static final int j6 = 38;
    public static final int k = 0;
    public static final int k0 = 3;
    public static final int k1 = 0;
    public static final int k2 = 2;
    public static final int k3 = 6;
    public static final int k5 = 3;
    public static final int k6 = 39;
    public static final int l = 1;
    public static final int l1 = 1;
    public static final int l3 = 7;
    public static final int l4 = 0;
    public static final int l5 = 4;
    public static final int l6 = 40;
    public static final int m = 2;
    public static final int m0 = 0;
    public static final int m2 = 0;
    public static final int m3 = 11;
    public static final int m4 = 1;
    public static final int m5 = 5;
    public static final int m6 = 41;
    public static final int n0 = 1;
    public static final int n1 = 0;
    public static final int n2 = 1;
    public static final int n3 = 12;
    public static final int n4 = 2;
    public static final int n5 = 6;
    /**
     * At 42 this is one past the last position of l0, whose 42 entries end at 41. Like the other
     * constants from 42 to 66, it can only be in range for w5.
     */
    public static final int n6 = 42;
    public static final int o = 0;
    public static final int o0 = 2;
    public static final int o1 = 1;
    public static final int o2 = 2;
    public static final int o4 = 3;
    public static final int o5 = 7;
    public static final int o6 = 43;
    public static final int p = 1;
    public static final int p0 = 3;
    public static final int p1 = 2;
    public static final int p2 = 3;
    public static final int p3 = 0;
    public static final int p4 = 4;
    public static final int p5 = 8;
    public static final int p6 = 44;
    public static final int q = 2;
    public static final int q0 = 4;
    public static final int q2 = 4;
    public static final int q3 = 1;
    public static final int q4 = 5;
    public static final int q5 = 9;
    public static final int q6 = 45;
    public static final int r = 3;
    public static final int r0 = 5;
    public static final int r1 = 0;
    public static final int r2 = 5;
    public static final int r3 = 2;
    public static final int r4 = 6;
    public static final int r5 = 10;
    public static final int r6 = 46;
    public static final int s = 4;
    public static final int s0 = 6;
    public static final int s1 = 2;
    public static final int s2 = 6;
    public static final int s4 = 9;
    public static final int s5 = 12;
    public static final int s6 = 47;
    public static final int t = 5;
    public static final int t0 = 7;
    public static final int t1 = 3;
    public static final int t2 = 7;
    public static final int t3 = 0;
    public static final int t4 = 10;
    public static final int t5 = 14;
    public static final int t6 = 48;
    public static final int u = 6;
    public static final int u0 = 8;
    public static final int u1 = 4;
    public static final int u2 = 8;
    public static final int u3 = 1;
    public static final int u6 = 49;
    public static final int v = 7;
    public static final int v0 = 9;
    public static final int v1 = 5;
    public static final int v2 = 9;
    public static final int v3 = 2;
    public static final int v4 = 0;
    public static final int v5 = 0;
    public static final int v6 = 50;
    public static final int w = 8;
    public static final int w0 = 10;
    public static final int w2 = 10;
    public static final int w3 = 3;
    public static final int w4 = 1;
    public static final int w6 = 51;
    public static final int x = 9;
    public static final int x0 = 11;
    public static final int x1 = 0;
    public static final int x2 = 11;
    public static final int x3 = 4;
    public static final int x4 = 2;
    public static final int x5 = 0;
    public static final int x6 = 52;
    public static final int y = 10;
    public static final int y0 = 12;
    public static final int y1 = 1;
    public static final int y2 = 12;
    public static final int y4 = 3;
    public static final int y5 = 1;
    public static final int y6 = 53;
    public static final int z = 11;
    public static final int z0 = 13;
    public static final int z2 = 13;
    public static final int z3 = 0;
    public static final int z4 = 4;
    public static final int z5 = 2;
    public static final int z6 = 54;
    /**
     * Every array below is in strictly ascending order, with no id repeated within one array. The
     * values up to 16844165 therefore always come before the values from 2130968612 upward. A
     * position constant names a slot, not an id, so inserting or removing an id shifts every later
     * slot in that array and changes what each later position reads.
     */
    public static final int[] a = new int[]{16842964, 16843919, 16844096, 2130968999, 2130969022, 2130969276, 2130969277, 2130969552};
    public static final int[] j = new int[]{2130969271, 2130969272, 2130969273};
    public static final int[] n = new int[]{2130968685, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130969121, 2130969122, 2130969346, 2130969407, 2130969741, 2130969742};
    public static final int[] A = new int[]{2130968693, 2130968999, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969114, 2130969400, 2130969419, 2130969421, 2130969422};
    /**
     * The same id can sit at different positions in different arrays. Here 2130969498 is at
     * position 20, while it is at 0 in B3 and at 37 in l0. Reading a position against the wrong
     * array returns another id without any error, as long as the position is in range.
     */
    public static final int[] N = new int[]{16843039, 16843040, 16843840, 2130968693, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130969099, 2130969303, 2130969304, 2130969305, 2130969419, 2130969421, 2130969422, 2130969425, 2130969498, 2130969501};
    /**
     * This array shares 2130968910, 2130968911, 2130968913, 2130968914 and 2130968916 with k4, but
     * k4 also contains 2130968912 and 2130968915 between them. For example, 2130968913 is at
     * position 10 here and at position 3 in k4.
     */
    public static final int[] j0 = new int[]{16843071, 16843072, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968910, 2130968911, 2130968913, 2130968914, 2130968916};
    /**
     * This array has 42 entries, positions 0 to 41. It begins with seven values from the lower
     * range, up to 16843237, and then 35 larger ones.
     */
    public static final int[] l0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968778, 2130968779, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969013, 2130969112, 2130969125, 2130969129, 2130969479, 2130969498, 2130969501, 2130969511, 2130969652, 2130969667};
    public static final int[] b1 = new int[]{2130968777, 2130968797, 2130968798, 2130968799, 2130969495, 2130969519, 2130969520};
    public static final int[] j1 = new int[]{2130968816, 2130968819};
    public static final int[] m1 = new int[]{2130968817, 2130969334, 2130969496};
    public static final int[] q1 = new int[]{2130968830, 2130968999, 2130969032, 2130969112, 2130969511, 2130969515};
    /**
     * P1 holds only the first id of this array, 2130968705. Both arrays keep it at position 0, so
     * a 0 position reads the same id from either array. Position 1 exists only here.
     */
    public static final int[] w1 = new int[]{2130968705, 2130968706};
    public static final int[] z1 = new int[]{16842766, 2130968693, 2130968694, 2130968719, 2130968999, 2130969013, 2130969044, 2130969045, 2130969112, 2130969123, 2130969348, 2130969455, 2130969479, 2130969498, 2130969501, 2130969511, 2130969738};
    /**
     * With one entry, 0 is the only position that is valid for this array.
     */
    public static final int[] P1 = new int[]{2130968705};
    public static final int[] R1 = new int[]{2130969175, 2130969280};
    public static final int[] U1 = new int[]{16843017, 16843264, 2130969096};
    /**
     * These seven ids are the same values, in the same order, as positions 13 to 19 of N. A
     * position here is 13 less than the position of the same id in N: for 2130969303 that is 0
     * here and 13 in N.
     */
    public static final int[] Y1 = new int[]{2130969303, 2130969304, 2130969305, 2130969419, 2130969421, 2130969422, 2130969425};
    public static final int[] c2 = new int[]{2130968686, 2130968687, 2130968688, 2130968689};
    public static final int[] h2 = new int[]{16843296, 2130969516, 2130969517};
    public static final int[] l2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968693, 2130968694, 2130968926, 2130968999, 2130969124, 2130969126, 2130969127, 2130969128, 2130969130, 2130969131, 2130969479, 2130969498, 2130969501, 2130969554, 2130969555};
    public static final int[] F2 = new int[]{2130968776, 2130969495, 2130969520};
    public static final int[] J2 = new int[]{16843277, 2130968951, 2130968952, 2130968953, 2130968954, 2130969406, 2130969465, 2130969767, 2130969768, 2130969769};
    public static final int[] S2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969156, 2130969168, 2130969169, 2130969176, 2130969177, 2130969181};
    public static final int[] d3 = new int[]{16843237, 2130968755, 2130968778, 2130968780, 2130968781, 2130968782, 2130968783, 2130969479, 2130969498, 2130969501, 2130969548, 2130969554, 2130969555};
    /**
     * 2130969739 is the last id here, at position 2. In y3 it is at position 1, and in D4 it is at
     * position 0. 2130968750 is at 0 in both this array and y3.
     */
    public static final int[] o3 = new int[]{2130968750, 2130968770, 2130969739};
    public static final int[] s3 = new int[]{2130968966, 2130968971, 2130968972, 2130968974, 2130969192};
    public static final int[] y3 = new int[]{2130968750, 2130969739};
    /**
     * These two ids also appear, next to each other and in this order, in N, l0, z1, l2, d3, k4
     * and w5. In each of those arrays they are at different positions, for example 20 and 21 in N
     * and 37 and 38 in l0.
     */
    public static final int[] B3 = new int[]{2130969498, 2130969501};
    /**
     * This array and I3 end with the same two ids, 16844159 and 2130969279, at positions 1 and 2.
     * They differ only in the first entry, and both first entries are lower than 16844159, so each
     * array stays in ascending order.
     */
    public static final int[] E3 = new int[]{16843958, 16844159, 2130969279};
    public static final int[] I3 = new int[]{16842804, 16844159, 2130969279};
    public static final int[] M3 = new int[]{2130968818, 2130969185};
    public static final int[] P3 = new int[]{2130969299, 2130969301, 2130969400, 2130969563, 2130969693};
    public static final int[] V3 = new int[]{2130969334};
    public static final int[] X3 = new int[]{2130968712};
    /**
     * This array is ascending but skips 2130968926, which appears in l2 instead. Positions 5 to 9
     * hold 2130968927 to 2130968931, one less than their offset from the first id.
     */
    public static final int[] Z3 = new int[]{2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931};
    public static final int[] k4 = new int[]{2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969498, 2130969501, 2130969554, 2130969555};
    public static final int[] u4 = new int[]{16843039, 2130968612, 2130968669, 2130968690, 2130968693, 2130968694, 2130968999, 2130969344};
    public static final int[] D4 = new int[]{2130969739};
    /**
     * This array has 26 entries. 2130969597 and 2130969599 are absent, so positions past the gap
     * cannot be worked out as an id minus the first id. For 2130969600 that difference is 25, but
     * it sits at position 23, and the last entry, 2130969602, is at 25.
     */
    public static final int[] F4 = new int[]{2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969598, 2130969600, 2130969601, 2130969602};
    /**
     * This array has 16 entries: twelve from the lower range at positions 0 to 11, then four
     * larger ids at positions 12 to 15.
     */
    public static final int[] g5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969084, 2130969093, 2130969607, 2130969662};
    public static final int[] u5 = new int[]{2130969657};
    /**
     * With 67 entries, positions 0 to 66, this is the longest array and the only one that can take
     * the constants from 42 to 66. Its ids fall in ascending runs with gaps between them: for
     * instance, 2130968736 at position 17 is followed by 2130968932 at position 18.
     */
    public static final int[] w5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969023, 2130969107, 2130969108, 2130969109, 2130969110, 2130969115, 2130969116, 2130969117, 2130969118, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969442, 2130969443, 2130969444, 2130969451, 2130969452, 2130969453, 2130969498, 2130969501, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969567, 2130969568, 2130969569};
    public static final int[] K6 = new int[]{16842804, 2130969011, 2130969012};
    /**
     * This array holds 16843071 and 16843072 at positions 4 and 5, while j0 holds the same two ids
     * at positions 0 and 1. Its last entry, 2130968693, is at position 7, the same position it has
     * in u4.
     */
    public static final int[] O6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968693};

   /**
    * The private constructor keeps the class from being instantiated, even by a subclass, since it
    * is also final. All access is through the static fields.
    */
   private R$styleable() {
   }
}
