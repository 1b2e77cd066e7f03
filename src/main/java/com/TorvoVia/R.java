package com.TorvoVia;

public final class R {
    public static final class array {
        public static final int settings_directions=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f060000;
    }
    public static final class drawable {
        public static final int arrowbtn=0x7f020000;
        public static final int arrowbtn_pressed=0x7f020001;
        public static final int arrowbutton_style=0x7f020002;
        public static final int backrepeat=0x7f020003;
        public static final int blue1=0x7f020004;
        public static final int button=0x7f020005;
        public static final int button_pressed=0x7f020006;
        public static final int button_style=0x7f020007;
        public static final int fullstar_pressed=0x7f020008;
        public static final int grey_button=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int icon_qcar=0x7f02000b;
        public static final int info_btn=0x7f02000c;
        public static final int movie_clips=0x7f02000d;
        public static final int ratingstar_style=0x7f02000e;
        public static final int splash_quytech=0x7f02000f;
        public static final int splash_screen_quytech=0x7f020010;
        public static final int star_ratingbar_full=0x7f020011;
        public static final int star_ratingbar_full_empty=0x7f020012;
        public static final int star_ratingbar_full_filled=0x7f020013;
        public static final int star_ratingbar_full_pressed=0x7f020014;
    }
    public static final class id {
        public static final int Thumbnail=0x7f090010;
        public static final int adView=0x7f090002;
        public static final int admob=0x7f090000;
        public static final int arrowBtn=0x7f090007;
        public static final int castBtn=0x7f09000e;
        public static final int criticsComment=0x7f09000d;
        public static final int detail=0x7f090005;
        public static final int frame=0x7f09000c;
        public static final int linear=0x7f090003;
        public static final int linearLayoutParent=0x7f090001;
        public static final int myTitle=0x7f09000a;
        public static final int posterBtn=0x7f09000f;
        public static final int posterImage=0x7f090008;
        public static final int rating=0x7f090006;
        public static final int saveBtn=0x7f090009;
        public static final int synopsis=0x7f09000b;
        public static final int title=0x7f090004;
        public static final int trailer_info=0x7f090011;
    }
    public static final class layout {
        public static final int admob_layout=0x7f030000;
        public static final int blank=0x7f030001;
        public static final int cast=0x7f030002;
        public static final int castcrew=0x7f030003;
        public static final int listview=0x7f030004;
        public static final int main=0x7f030005;
        public static final int moviename_layout=0x7f030006;
        public static final int poster=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int synopsis=0x7f030009;
        public static final int trailer_list=0x7f03000a;
    }
    public static final class string {
        public static final int app_description=0x7f070001;
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int CustomDialog=0x7f080002;
        public static final int CustomProgressDialog=0x7f080003;
        public static final int NewDialog=0x7f080001;
        public static final int RatingStar=0x7f080004;
        public static final int starRatingBar=0x7f080000;
    }
    public static final class xml {
        public static final int movies=0x7f040000;
    }
}
