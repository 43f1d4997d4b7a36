// Stand-in for the DALROTO SDK's sign-in reply as the card service sends it (parsed with fastjson):
// code "0" is success, with the signing key, its time and the phone-check flag in respcontent.
package com.elvinex.dalroto.api;

public class SignInResponse {
    private String code;
    private String message;
    private Respcontent respcontent;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Respcontent getRespcontent() { return respcontent; }
    public void setRespcontent(Respcontent respcontent) { this.respcontent = respcontent; }

    public static class Respcontent {
        private String aespass;
        private String passtime;
        private String checkphoneflag;

        public String getAespass() { return aespass; }
        public void setAespass(String aespass) { this.aespass = aespass; }
        public String getPasstime() { return passtime; }
        public void setPasstime(String passtime) { this.passtime = passtime; }
        public String getCheckphoneflag() { return checkphoneflag; }
        public void setCheckphoneflag(String checkphoneflag) { this.checkphoneflag = checkphoneflag; }
    }
}
