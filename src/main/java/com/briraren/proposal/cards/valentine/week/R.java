package com.briraren.proposal.cards.valentine.week;

public final class R {
    public static final class attr {
        public static final int enableDebugMode = 0x7f010000;
        public static final int curlSpeed = 0x7f010001;
        public static final int updateRate = 0x7f010002;
        public static final int initialEdgeOffset = 0x7f010003;
        public static final int curlMode = 0x7f010004;
        public static final int test_mode = 0x7f010005;
        public static final int banner_type = 0x7f010006;
        public static final int animation = 0x7f010007;
        public static final int placementType = 0x7f010008;
        public static final int canShowMR = 0x7f010009;
    }
    public static final class drawable {
        public static final int bishmore=0x7f020000;
        public static final int bishrate=0x7f020001;
        public static final int facebook=0x7f020002;
        public static final int facebookicon=0x7f020003;
        public static final int i1=0x7f020004;
        public static final int i10=0x7f020005;
        public static final int i2=0x7f020006;
        public static final int i3=0x7f020007;
        public static final int i4=0x7f020008;
        public static final int i5=0x7f020009;
        public static final int i6=0x7f02000a;
        public static final int i7=0x7f02000b;
        public static final int i8=0x7f02000c;
        public static final int i9=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int iconreatme=0x7f02000f;
        public static final int lastbg=0x7f020010;
        public static final int mahu=0x7f020011;
        public static final int mma2=0x7f020012;
        public static final int mobicon=0x7f020013;
        public static final int mobiv=0x7f020014;
        public static final int more_apps=0x7f020015;
        public static final int moreapps=0x7f020016;
        public static final int newsplash=0x7f020017;
        public static final int page1=0x7f020018;
        public static final int page2=0x7f020019;
        public static final int page3=0x7f02001a;
        public static final int ratenew=0x7f02001b;
        public static final int se1=0x7f02001c;
        public static final int se2=0x7f02001d;
        public static final int sec=0x7f02001e;
        public static final int shareicon=0x7f02001f;
        public static final int sharenew=0x7f020020;
        public static final int wechat=0x7f020021;
        public static final int wechat_btn=0x7f020022;
        public static final int whatsapp_btn=0x7f020023;
        public static final int ww=0x7f020024;
    }
    public static final class id {
        public static final int Dynamic=0x7f040001;
        public static final int Simple=0x7f040000;
        public static final int dcgpagecurlPageCurlView1=0x7f04000c;
        public static final int fb=0x7f040007;
        public static final int gg=0x7f040003;
        public static final int ll=0x7f04000e;
        public static final int maha1=0x7f04000d;
        public static final int maha13=0x7f040002;
        public static final int maha131=0x7f040006;
        public static final int more=0x7f040004;
        public static final int rate=0x7f040005;
        public static final int rateme=0x7f04000f;
        public static final int rr=0x7f04000b;
        public static final int share=0x7f040008;
        public static final int wec=0x7f040009;
        public static final int what=0x7f04000a;
    }
    public static final class layout {
        public static final int j=0x7f030000;
        public static final int main=0x7f030001;
        public static final int sharefb=0x7f030002;
        public static final int splas=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int description=0x7f050004;
        public static final int hello=0x7f050000;
        public static final int list_example=0x7f050002;
        public static final int standalone_example=0x7f050003;
    }
    public static final class styleable {
        public static final int[] PageCurlView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int PageCurlView_curlMode = 4;
        public static final int PageCurlView_curlSpeed = 1;
        public static final int PageCurlView_enableDebugMode = 0;
        public static final int PageCurlView_initialEdgeOffset = 3;
        public static final int PageCurlView_updateRate = 2;
        public static final int[] AdView = { 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
        public static final int AdView_animation = 2;
        public static final int AdView_banner_type = 1;
        public static final int AdView_canShowMR = 4;
        public static final int AdView_placementType = 3;
        public static final int AdView_test_mode = 0;
    };
}
