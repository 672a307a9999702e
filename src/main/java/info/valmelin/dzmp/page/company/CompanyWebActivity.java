package info.valmelin.dzmp.page.company;

import info.valmelin.dzmp.page.convenience.ConvenienceWebActivity;

/**
 * 企业专区的网页: 与便民服务网页相同的 "title"/"url"
 */
public class CompanyWebActivity extends ConvenienceWebActivity {
}
