package com.obsato.filecompare;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int mode_option_arrays=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_us=0x7f020000;
        public static final int back=0x7f020001;
        public static final int border=0x7f020002;
        public static final int border_edit_text=0x7f020003;
        public static final int border_layout=0x7f020004;
        public static final int border_selected=0x7f020005;
        public static final int border_selected_edit_text=0x7f020006;
        public static final int border_selected_layout=0x7f020007;
        public static final int compare=0x7f020008;
        public static final int compare2=0x7f020009;
        public static final int delete=0x7f02000a;
        public static final int delete2=0x7f02000b;
        public static final int files=0x7f02000c;
        public static final int files_changed=0x7f02000d;
        public static final int files_grey=0x7f02000e;
        public static final int files_new=0x7f02000f;
        public static final int files_original=0x7f020010;
        public static final int folder=0x7f020011;
        public static final int heading_file=0x7f020012;
        public static final int heading_folder=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int left=0x7f020015;
        public static final int left2=0x7f020016;
        public static final int right=0x7f020017;
        public static final int right2=0x7f020018;
        public static final int rsz_left=0x7f020019;
        public static final int save=0x7f02001a;
        public static final int save2=0x7f02001b;
        public static final int selector=0x7f02001c;
        public static final int selector_comapre_arrow_button=0x7f02001d;
        public static final int selector_delete_button=0x7f02001e;
        public static final int selector_edit_text=0x7f02001f;
        public static final int selector_layout=0x7f020020;
        public static final int selector_left_arrow_button=0x7f020021;
        public static final int selector_right_arrow_button=0x7f020022;
        public static final int selector_save_arrow_button=0x7f020023;
        public static final int splash=0x7f020024;
    }
    public static final class id {
        public static final int SourceFilePathButton=0x7f090003;
        public static final int compare=0x7f090010;
        public static final int convertButton=0x7f090008;
        public static final int delete=0x7f09000f;
        public static final int destinationDirPathEditText=0x7f090005;
        public static final int destinationFolderPathButton=0x7f090006;
        public static final int destinationFolderPathEditText=0x7f09001a;
        public static final int e1=0x7f09000b;
        public static final int e2=0x7f09000c;
        public static final int explorePath=0x7f090014;
        public static final int fileTextTextView=0x7f090001;
        public static final int filenameTextView=0x7f090000;
        public static final int folderDiffPath1=0x7f090015;
        public static final int folderDiffPath2=0x7f090017;
        public static final int folderListView1=0x7f090016;
        public static final int folderListView2=0x7f090018;
        public static final int imgIcon=0x7f09001c;
        public static final int left=0x7f09000e;
        public static final int listView1=0x7f090013;
        public static final int listViewHeaderButton=0x7f09001b;
        public static final int openSourceFilePathButton=0x7f090004;
        public static final int opendestinationFolderPathButton=0x7f090007;
        public static final int right=0x7f09000d;
        public static final int s1=0x7f090009;
        public static final int save=0x7f090011;
        public static final int sourceFilePathEditText=0x7f090002;
        public static final int sourceFolderPathEditText=0x7f090019;
        public static final int temp=0x7f09000a;
        public static final int textViewHeader=0x7f090012;
        public static final int transferMode=0x7f09001e;
        public static final int txtTitle=0x7f09001d;
    }
    public static final class layout {
        public static final int about_us_activity=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_main1=0x7f030002;
        public static final int compare_mode=0x7f030003;
        public static final int explorer_listview=0x7f030004;
        public static final int folder_diff_layout=0x7f030005;
        public static final int folder_selector=0x7f030006;
        public static final int listview_header_row=0x7f030007;
        public static final int listview_item_row=0x7f030008;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int f1=0x7f040000;
        public static final int f2=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
