/*
 * Holds twenty-six separate City lists in public fields named A to Z, each with its own getter and
 * setter, so a list can be reached either way. No method combines the lists or checks which field
 * a City sits in, and a City stored under one field is not found through any other. Every list is
 * null until set, so a caller walking all twenty-six must check each for null. Nothing enumerates
 * the fields, so adding one means writing the field and both accessors by hand.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class CityListBean extends BaseBean {
    /**
     * Fixes the serialization version for CityListBean itself; the value declared in BaseBean
     * applies only to BaseBean.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field is independent: a setter stores the given list reference, not a copy, and leaves
     * the other twenty-five untouched.
     */
    public List<City> A;
    public List<City> B;
    public List<City> C;
    public List<City> D;
    public List<City> E;
    public List<City> F;
    public List<City> G;
    public List<City> H;
    public List<City> I;
    public List<City> J;
    public List<City> K;
    public List<City> L;
    public List<City> M;
    public List<City> N;
    public List<City> O;
    public List<City> P;
    public List<City> Q;
    public List<City> R;
    public List<City> S;
    public List<City> T;
    public List<City> U;
    public List<City> V;
    public List<City> W;
    public List<City> X;
    public List<City> Y;
    public List<City> Z;

    /**
     * Getters return the stored list itself, so changes a caller makes to that list show up in
     * this bean.
     */
    public List<City> getA() {
        return A;
    }

    public void setA(List<City> A) {
        this.A = A;
    }

    public List<City> getB() {
        return B;
    }

    public void setB(List<City> B) {
        this.B = B;
    }

    public List<City> getC() {
        return C;
    }

    public void setC(List<City> C) {
        this.C = C;
    }

    public List<City> getD() {
        return D;
    }

    public void setD(List<City> D) {
        this.D = D;
    }

    public List<City> getE() {
        return E;
    }

    public void setE(List<City> E) {
        this.E = E;
    }

    public List<City> getF() {
        return F;
    }

    public void setF(List<City> F) {
        this.F = F;
    }

    public List<City> getG() {
        return G;
    }

    public void setG(List<City> G) {
        this.G = G;
    }

    public List<City> getH() {
        return H;
    }

    public void setH(List<City> H) {
        this.H = H;
    }

    public List<City> getI() {
        return I;
    }

    public void setI(List<City> I) {
        this.I = I;
    }

    public List<City> getJ() {
        return J;
    }

    public void setJ(List<City> J) {
        this.J = J;
    }

    public List<City> getK() {
        return K;
    }

    public void setK(List<City> K) {
        this.K = K;
    }

    public List<City> getL() {
        return L;
    }

    public void setL(List<City> L) {
        this.L = L;
    }

    public List<City> getM() {
        return M;
    }

    public void setM(List<City> M) {
        this.M = M;
    }

    public List<City> getN() {
        return N;
    }

    public void setN(List<City> N) {
        this.N = N;
    }

    public List<City> getO() {
        return O;
    }

    public void setO(List<City> O) {
        this.O = O;
    }

    public List<City> getP() {
        return P;
    }

    public void setP(List<City> P) {
        this.P = P;
    }

    public List<City> getQ() {
        return Q;
    }

    public void setQ(List<City> Q) {
        this.Q = Q;
    }

    public List<City> getR() {
        return R;
    }

    public void setR(List<City> R) {
        this.R = R;
    }

    public List<City> getS() {
        return S;
    }

    public void setS(List<City> S) {
        this.S = S;
    }

    public List<City> getT() {
        return T;
    }

    public void setT(List<City> T) {
        this.T = T;
    }

    public List<City> getU() {
        return U;
    }

    public void setU(List<City> U) {
        this.U = U;
    }

    public List<City> getV() {
        return V;
    }

    public void setV(List<City> V) {
        this.V = V;
    }

    public List<City> getW() {
        return W;
    }

    public void setW(List<City> W) {
        this.W = W;
    }

    public List<City> getX() {
        return X;
    }

    public void setX(List<City> X) {
        this.X = X;
    }

    public List<City> getY() {
        return Y;
    }

    public void setY(List<City> Y) {
        this.Y = Y;
    }

    public List<City> getZ() {
        return Z;
    }

    public void setZ(List<City> Z) {
        this.Z = Z;
    }

    /**
     * City holds four private string fields, i, n, p and v, each reached from outside only through
     * its own getter and setter; all four are null on a new City, and its own serialVersionUID
     * fixes the version of City's serialized form.
     */
    public static class City extends BaseBean {
        private static final long serialVersionUID = 1L;
        private String i;
        private String n;
        private String p;
        private String v;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }
    }
}
